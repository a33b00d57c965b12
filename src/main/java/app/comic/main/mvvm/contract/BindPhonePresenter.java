/*
 * Declares the one request that binds a phone number using a password and a verification code.
 */
package app.comic.main.mvvm.contract;

public interface BindPhonePresenter {
    void bindPhone(String phone, String password, String code);
}
