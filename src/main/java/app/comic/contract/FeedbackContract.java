package app.comic.contract;

public interface FeedbackContract {
    void submitFeedback(String phone, String password, String code);
}
