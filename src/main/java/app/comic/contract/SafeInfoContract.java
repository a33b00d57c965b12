/*
 * Declares a security-info load, a password change, and an unbind that takes a password.
 */
package app.comic.contract;

public interface SafeInfoContract {
    void loadSafeInfo();

    void updatePassword(String oldPassword, String newPassword);

    void unbindAccount(String password);
}
