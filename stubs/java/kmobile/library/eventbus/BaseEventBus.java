// Stand-in for the maker's base event: a status and the exception of a failure.
package kmobile.library.eventbus;

public class BaseEventBus {
    private final EnumEventBus status;
    private Throwable exception;

    public BaseEventBus(EnumEventBus status) {
        this.status = status;
    }

    public EnumEventBus getStatus() {
        return status;
    }

    public BaseEventBus setException(Throwable exception) {
        this.exception = exception;
        return this;
    }
}
