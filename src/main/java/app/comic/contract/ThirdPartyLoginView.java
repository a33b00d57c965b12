/*
 * Receives a response carrying user info; showThirdPartyLoginResult is a default alias that
 * forwards to the single abstract callback.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

public interface ThirdPartyLoginView extends BaseView {
    void onUserInfoFailed(Bean<UserInfo> bean);

    default void showThirdPartyLoginResult(Bean<UserInfo> bean) {
        onUserInfoFailed(bean);
    }
}
