/*
 * Receives the login result carrying user info, plus inherited error callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

public interface PhoneLoginView extends BaseView {
    void showLoginResult(Bean<UserInfo> bean);
}
