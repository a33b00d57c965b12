package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

/** MainActivity: the user info after a QQ or one-key login; a reply that is not a user shows its message. */
public interface ThirdPartyLoginView extends BaseView {
    void onUserInfoFailed(Bean<UserInfo> bean);

    default void showThirdPartyLoginResult(Bean<UserInfo> bean) {
        onUserInfoFailed(bean);
    }
}
