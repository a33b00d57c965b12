/*
 * Declares one request that takes a new password and a verification code.
 */
package app.comic.contract;

public interface BindPhoneContract {
    void resetPassword(String password, String code);
}
