/*
 * View callback for the cancel result; showCancelResult forwards to onCancelResult unchanged.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface CancelCallback extends BaseView {
    void onCancelResult(Bean response);

    default void showCancelResult(Bean response) {
        onCancelResult(response);
    }
}
