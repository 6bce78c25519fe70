// Stand-in for the maker's information-banner target: what the banner card shows (title, content and
// an optional link), handed from a notification or the card to the screen, which opens the link.
package kmobile.library.network.model;

@lombok.Data
public class TargetInformationBanner extends BaseGson {
    private String title;
    private String content;
    private String link;
}
