/*
 * Declares one request that takes a phone number, a password and a code.
 */
package app.comic.contract;

public interface FeedbackContract {
    void bindPhone(String phone, String password, String code);
}
