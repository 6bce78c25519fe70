// Stand-in for the maker's event status.
package kmobile.library.eventbus;

public enum EnumEventBus {
    SUCCESS, ERROR, UNKNOWN
}
