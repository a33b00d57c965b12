package app.comic.contract;

public interface AccountRefreshContract {
    void refreshUserInfo();

    void sendVerifyCode(String refreshToken);
}
