/*
 * Collects feedback text and a contact detail, checks their lengths and hands them to
 * FeedbackPresenter.submitFeedback. The screen closes once the result comes back with code 200.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.view.View;

import com.lanvotix.comic.R;
import com.shulin.tool.bean.Bean;

import app.comic.core.databinding.FeedbackBinding;
import app.comic.contract.FeedbackView;
import app.comic.presenter.FeedbackPresenter;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import app.tool.base.util.KeyboardUtils;

public class FeedbackActivity extends BaseActivity<FeedbackBinding> implements FeedbackView {

    /**
     * Created in initView; the submit branch of onClick calls it.
     */
    public FeedbackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.submitButton:
                String inputContent = binding.contentInput.getText().toString();
                // Lengths are taken untrimmed, so spaces count. A 9-character text stops here with
                // a toast before the contact field is checked. The contact then needs at least 6
                // characters.
                if (inputContent.length() < 10) {
                    AppUtils.showToast("亲亲的意见反馈内容不得少于10个字哦～");
                    return;
                }
                String contactInfo = binding.contactInput.getText().toString();
                if (contactInfo.length() < 6) {
                    AppUtils.showToast("大侠稍等，还没留个联系方式呢！");
                    return;
                }
                presenter.submitFeedback(inputContent, contactInfo);
                break;
        }
    }

    @Override
    public void initView() {
        KeyboardUtils.showKeyboard(context, binding.inputView);
        setLightStatusBar(true);

        presenter = AppUtils.createViewModel(this, FeedbackPresenter.class);
    }

    @Override
    public void onResult(Bean result) {
        // Only a code 200 result closes the screen. Other codes and null leave the form open with
        // its text.
        if (result != null) {
            if (result.getCode() == 200) {
                AppUtils.showSuccessToast("");
                finish();
            }
        }
    }

    @Override
    public void onError(Throwable t) {

    }

}
