// Stand-in for the maker's player library: one subtitle file of a video.
package kmobile.exoplayerview.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SimpleSubtitle {
    private String label;
    /** Null when not known: then it is taken from the file name (WebVTT for .vtt, else SubRip). */
    private String mimeType;
    private String url;
}
