/*
 * Declares the two profile writes: the text profile fields and the avatar reference.
 */
package app.comic.main.mvvm.contract;

public interface UserInfoPresenter {
    void saveProfile(String username, int sex, String sign);

    void saveAvatar(String thumb);
}
