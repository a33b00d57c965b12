/*
 * Receives the security info, plus the untyped results of the password update and of the unbind,
 * as separate responses.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.SafeInfo;
import com.shulin.tool.bean.Bean;

public interface SafeInfoView extends BaseView {
    void showSafeInfo(Bean<SafeInfo> bean);

    void showUpdatePasswordResult(Bean bean);

    void showUnbindResult(Bean bean);
}
