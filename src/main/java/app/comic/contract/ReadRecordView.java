package app.comic.contract;

import com.shulin.tool.bean.Bean;

/** SafeSetPasswordActivity: the reply of setting a password (ReadRecordPresenter). */
public interface ReadRecordView extends BaseView {
    void onSetPasswordResult(Bean response);

    default void showDeleteResult(Bean response) {
        onSetPasswordResult(response);
    }
}
