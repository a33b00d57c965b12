/*
 * Declares the request that sends a verification code to a phone number for a given scene.
 */
package app.comic.main.mvvm.contract;

public interface SendCodePresenter {
    void sendCode(String phone, String scene);
}
