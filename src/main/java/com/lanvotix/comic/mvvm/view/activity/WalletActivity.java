/*
 * Shows the recharge screen: on start it asks PayPresenter for the items that can be bought, and
 * the presenter answers through the PayView callbacks below. Each item becomes a tappable text row
 * that asks for a pay order. A successful order reply opens WebViewActivity on the returned URL,
 * passing the "title" and "url" extras that activity reads. An agreement link sits under the
 * items, and a failed reply or an error is shown as an error toast.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.H5Pay;
import com.lanvotix.comic.mvvm.model.bean.PayItem;
import com.shulin.tool.bean.Bean;

import java.util.List;

import app.comic.contract.PayView;
import app.comic.presenter.PayPresenter;
import app.databinding.WalletBinding;
import app.tool.base.activity.BaseActivity;
import app.ui.listener.RechargeAgreementSpan;
import app.util.AppUtils;
import base.navigation.ActivityNavigator;

public class WalletActivity extends BaseActivity<WalletBinding> implements PayView {
    public PayPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.wallet;
    }

    @Override
    public void initView() {
        // The presenter is created before the first request and kept in a field, because the item
        // rows' click handlers reuse it to create orders.
        presenter = AppUtils.create(this, PayPresenter.class);
        presenter.loadPayItems(1);
        SpannableString agreement = new SpannableString("充值即表示同意《充值协议》");
        // Offset 7 skips the seven-character lead-in, so both spans cover only the bracketed
        // agreement title through to the end of the string.
        agreement.setSpan(new RechargeAgreementSpan(this), 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.link_text)), 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setText(agreement);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onPayItems(Bean<List<PayItem>> bean) {
        // Any code other than 200 stops here, so a failed reply adds no rows.
        if (bean.getCode() != 200) {
            AppUtils.showErrorToast(bean.getMsg());
            return;
        }
        // Rows are appended to itemLayout without clearing it first, so a second successful reply
        // adds its items after the ones already shown.
        for (PayItem item : bean.getData()) {
            TextView view = new TextView(context);
            view.setText(item.getTitle() + "  ¥" + item.getPrice());
            view.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            view.setPadding(0, 24, 0, 24);
            // Each row captures its own item and asks for an order at that item's price with the
            // "alipay" channel string.
            view.setOnClickListener(v -> presenter.createPayOrder(item.getPrice(), "alipay"));
            binding.itemLayout.addView(view);
        }
    }

    @Override
    public void onH5Pay(Bean<H5Pay> bean) {
        if (bean.getCode() == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "支付");
            bundle.putString("url", bean.getData().getUrl());
            ActivityNavigator.open(WebViewActivity.class, bundle);
        } else {
            AppUtils.showErrorToast(bean.getMsg());
        }
    }

    @Override
    public void onPayResult(Bean<String> bean) {
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showErrorToast(t.getMessage());
    }
}
