package app.tool.base;

public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(Throwable t) {
        onFailure(t);
    }

    default void onFailure(Throwable t) {
    }
}
