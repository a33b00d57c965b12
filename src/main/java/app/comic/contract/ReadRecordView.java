/*
 * Receives the untyped set-password response; showSetPasswordResult is a default alias that
 * forwards to it.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface ReadRecordView extends BaseView {
    void onSetPasswordResult(Bean response);

    default void showSetPasswordResult(Bean response) {
        onSetPasswordResult(response);
    }
}
