/*
 * Receives the raw server responses for the profile save and the avatar save.
 */
package app.comic.main.mvvm.contract;

import com.shulin.tool.bean.Bean;

import app.comic.contract.BaseView;

public interface UserInfoView extends BaseView {
    void onProfileSaved(Bean bean);

    void onAvatarUploaded(Bean bean);
}
