package app.comic.main.mvvm.contract;

public interface BindPhonePresenter {
    void submitFeedback(String phone, String password, String code);
}
