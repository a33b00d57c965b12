package app.comic.contract;

/** A failed call: the screens write onError, the enqueue presenters call showError. */
public interface BaseView {
    void onError(Throwable t);

    default void showError(Throwable t) {
        onError(t);
    }
}
