/*
 * Root view callback for failures; showError simply forwards to onError.
 */
package app.comic.contract;

public interface BaseView {
    void onError(Throwable t);

    default void showError(Throwable t) {
        onError(t);
    }
}
