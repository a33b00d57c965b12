/*
 * Declares a single logout request, with no arguments, for presenters to implement.
 */
package app.comic.contract;

public interface ILogoutPresenter {
    void logout();
}
