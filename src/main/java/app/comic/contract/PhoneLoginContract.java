/*
 * Declares logging in by mobile number with either a code or a password.
 */
package app.comic.contract;

public interface PhoneLoginContract {
    void loginByCode(String mobile, String code);

    void loginByPassword(String mobile, String password);
}
