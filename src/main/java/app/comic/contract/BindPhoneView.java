package app.comic.contract;

import com.shulin.tool.bean.Bean;

/** SafeChangePasswordActivity: the reply of a password reset (BindPhonePresenter). */
public interface BindPhoneView extends BaseView {
    void onResetPasswordResult(Bean response);

    default void showBindResult(Bean response) {
        onResetPasswordResult(response);
    }
}
