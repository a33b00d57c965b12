/*
 * Receives one untyped result; onFeedbackResult and showSubmitResult are both default aliases that
 * forward to onResult.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface FeedbackView extends BaseView {
    void onResult(Bean result);

    default void onFeedbackResult(Bean result) {
        onResult(result);
    }

    default void showSubmitResult(Bean result) {
        onResult(result);
    }
}
