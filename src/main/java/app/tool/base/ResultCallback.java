package app.tool.base;

/**
 * Answer of a network call. The two presenter families override onError or onFailure;
 * the network helper calls onError, which hands on to onFailure unless overridden.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(Throwable t) {
        onFailure(t);
    }

    default void onFailure(Throwable t) {
    }
}
