/*
 * Declares a sign-in status load and a sign-in action, neither of which takes arguments.
 */
package app.comic.contract;

public interface ISignInPresenter {
    void loadSignInStatus();

    void signIn();
}
