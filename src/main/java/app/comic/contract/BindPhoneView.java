/*
 * Receives an untyped response for the password reset; showResetPasswordResult only forwards to
 * it.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface BindPhoneView extends BaseView {
    void onResetPasswordResult(Bean response);

    default void showResetPasswordResult(Bean response) {
        onResetPasswordResult(response);
    }
}
