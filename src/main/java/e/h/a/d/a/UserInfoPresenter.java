package e.h.a.d.a;

public interface UserInfoPresenter {
    void saveProfile(String username, int sex, String sign);

    void saveAvatar(String thumb);
}
