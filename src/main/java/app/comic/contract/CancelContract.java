/*
 * Declares one cancel request, with no arguments, for presenters to implement.
 */
package app.comic.contract;

public interface CancelContract {
    void cancel();
}
