/*
 * Account-cancellation screen that shows the current username from AppConfig.userLiveData and
 * offers a cancel button. Tapping it opens a centered confirmation dialog whose confirm and
 * dismiss buttons get listener objects holding this activity and that dialog. onCancelResult
 * finishes the screen on code 200 and otherwise shows the server's message.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.view.Gravity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;
import com.shulin.tool.bean.Bean;

import app.comic.config.AppConfig;
import app.comic.main.databinding.CancelDialogBinding;
import app.comic.main.databinding.SafeCancelBinding;
import app.comic.contract.CancelCallback;
import app.comic.contract.CancelContract;
import app.comic.presenter.CancelPresenter;
import app.ui.listener.CancelConfirmListener;
import app.ui.listener.SafeCancelDismissListener;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import base.dialog.BaseDialog;
import app.tool.base.util.KeyboardUtils;

/**
 * 注销账号
 */
public class SafeCancelActivity extends BaseActivity<SafeCancelBinding> implements CancelCallback {

    /**
     * Created in initView with this activity, which receives the presenter's results through
     * onCancelResult and onError.
     */
    public CancelContract cancelPresenter;

    /**
     * Static accessor that returns this activity's binding typed as the generic ViewDataBinding.
     */
    public static ViewDataBinding getBinding(SafeCancelActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_cancel;
    }

    @Override
    public void initView() {
        KeyboardUtils.hideOnTouch(context, binding.container);
        setImmersive(true);
        // The username label follows every update of AppConfig.userLiveData. A value with null data
        // leaves the previous name shown.
        AppConfig.userLiveData.observe(this, value -> {
            if (value.getData() != null) {
                binding.usernameText.setText(value.getData().getUsername());
            }
        });
        cancelPresenter = AppUtils.create(this, CancelPresenter.class);
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.cancel_button:
                // A fresh dialog layout and BaseDialog are built on every tap, so each tap gets
                // its own dialog and listeners. setup runs before the buttons are wired and before
                // the dialog is shown.
                CancelDialogBinding cancelDialogBinding = CancelDialogBinding.inflate(getLayoutInflater());
                BaseDialog cancelDialog = new BaseDialog(context, cancelDialogBinding.getRoot(), Gravity.CENTER);
                cancelDialog.setup();
                cancelDialogBinding.confirmButton.setOnClickListener(new CancelConfirmListener(this, cancelDialog));
                cancelDialogBinding.dismissButton.setOnClickListener(new SafeCancelDismissListener(this, cancelDialog));
                cancelDialog.dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelResult(Bean response) {
        // A null response does nothing and leaves the screen open. A success also closes this
        // activity.
        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.showSuccessToast("提交成功，我们会在7个工作日内处理。");
                finish();
            } else {
                AppUtils.showErrorToast(response.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
