package app.comic.contract;

public interface BindPhoneContract {
    void bindPhone(String password, String code);
}
