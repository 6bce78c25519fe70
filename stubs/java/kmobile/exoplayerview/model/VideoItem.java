// Stand-in for the maker's player library: what the player plays, its streams best first.
package kmobile.exoplayerview.model;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class VideoItem {
    private String title;
    private String subtitle;
    private ArrayList<SimpleVideoStream> videoStreams;
    private ArrayList<SimpleSubtitle> subtitles;
    private String description;
    /** Where to start, in milliseconds. */
    private long lastPosition;
}
