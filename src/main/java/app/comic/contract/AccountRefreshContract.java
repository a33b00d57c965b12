/*
 * Declares two requests: reload the user's profile, and refresh using a given refresh token.
 */
package app.comic.contract;

public interface AccountRefreshContract {
    void refreshUserInfo();

    void refreshToken(String refreshToken);
}
