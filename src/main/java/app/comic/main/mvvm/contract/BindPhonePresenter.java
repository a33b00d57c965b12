package app.comic.main.mvvm.contract;

/** Binds a phone (FeedbackPresenter2): the number, the password (null when the screen asks none) and the code. */
public interface BindPhonePresenter {
    void submitFeedback(String phone, String password, String code);
}
