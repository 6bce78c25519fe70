// Stand-in for the maker's event posted when the user clicked an ad.
package kmobile.library.eventbus;

public class ClickedAdEventBus {
}
