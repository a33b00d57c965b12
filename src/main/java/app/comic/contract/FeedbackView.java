package app.comic.contract;

import com.shulin.tool.bean.Bean;

/**
 * The reply of a submit: a feedback (FeedbackPresenter, FeedbackActivity) or a phone binding
 * (FeedbackPresenter2, the bind-phone screens).
 */
public interface FeedbackView extends BaseView {
    void onResult(Bean result);

    default void onFeedbackResult(Bean result) {
        onResult(result);
    }

    default void showSubmitResult(Bean result) {
        onResult(result);
    }
}
