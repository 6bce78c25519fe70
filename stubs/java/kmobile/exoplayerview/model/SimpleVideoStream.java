// Stand-in for the maker's player library: one playable stream of a video (a resolution), with the
// data source that reads it.
package kmobile.exoplayerview.model;

import com.google.android.exoplayer2.upstream.DataSource;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SimpleVideoStream {
    private String mediaFormat;
    private String label;
    private String url;
    /** Not serializable: the item is handed to the player in memory. */
    private transient DataSource.Factory dataSourceFactory;
}
