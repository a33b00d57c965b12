/*
 * Receives profile and token-refresh results; both show methods are default forwarders, so
 * implementers only write the two on-callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

public interface AccountRefreshView extends BaseView {
    void onUserInfoLoaded(Bean<UserInfo> bean);

    void onTokenRefreshed(Bean<String> bean);

    default void showUserInfo(Bean<UserInfo> bean) {
        onUserInfoLoaded(bean);
    }

    default void showTokenResult(Bean<String> bean) {
        onTokenRefreshed(bean);
    }
}
