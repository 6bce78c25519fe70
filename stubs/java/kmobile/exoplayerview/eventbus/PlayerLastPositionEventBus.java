// Stand-in for the maker's player library: posted when the player screen is left.
package kmobile.exoplayerview.eventbus;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PlayerLastPositionEventBus {
    /** Position reached, in milliseconds. */
    private long lastPosition;
    /** Length of the video in milliseconds, 0 when not known. */
    private long total;
}
