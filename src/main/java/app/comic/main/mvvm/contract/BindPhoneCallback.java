package app.comic.main.mvvm.contract;

import com.shulin.tool.bean.Bean;

import app.comic.contract.FeedbackView;

/** The bind-phone screens: FeedbackPresenter2's reply. */
public interface BindPhoneCallback extends FeedbackView {
    void onBindPhoneResult(Bean response);

    @Override
    default void onResult(Bean result) {
        onBindPhoneResult(result);
    }
}
