// Stand-in for the maker's event telling that the target messages were updated.
package kmobile.library.eventbus;

public class TargetMessageEventBus {
}
