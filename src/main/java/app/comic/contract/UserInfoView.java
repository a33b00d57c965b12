/*
 * Receives the loaded personal info wrapped in one response, plus errors.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.message.MyInfo;
import com.shulin.tool.bean.Bean;

public interface UserInfoView extends BaseView {
    void onUserInfo(Bean<MyInfo> bean);
}
