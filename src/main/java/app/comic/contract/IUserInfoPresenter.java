/*
 * Declares a single request, with no arguments, to load the user's information.
 */
package app.comic.contract;

public interface IUserInfoPresenter {
    void loadUserInfo();
}
