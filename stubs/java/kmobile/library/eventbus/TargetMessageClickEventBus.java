// Stand-in for the maker's event of a click on an information banner.
package kmobile.library.eventbus;

import kmobile.library.network.model.TargetInformationBanner;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TargetMessageClickEventBus {
    private TargetInformationBanner banner;
}
