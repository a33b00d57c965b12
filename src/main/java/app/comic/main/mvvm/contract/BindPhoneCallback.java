/*
 * View callback for binding a phone number, whose default onResult forwards every FeedbackView
 * result to onBindPhoneResult.
 */
package app.comic.main.mvvm.contract;

import com.shulin.tool.bean.Bean;

import app.comic.contract.FeedbackView;

public interface BindPhoneCallback extends FeedbackView {
    void onBindPhoneResult(Bean response);

    @Override
    default void onResult(Bean result) {
        onBindPhoneResult(result);
    }
}
