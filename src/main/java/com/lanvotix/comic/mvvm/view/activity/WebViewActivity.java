/*
 * Displays a page in an embedded WebView, taking the title text and the page address from the
 * "title" and "url" extras of the launching Intent; the back button closes it.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.lanvotix.comic.R;

import app.databinding.WebViewBinding;
import app.tool.base.activity.BaseActivity;

public class WebViewActivity extends BaseActivity<WebViewBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.web_view;
    }

    @Override
    public void initView() {
        // Expects to be opened with extras, since getExtras returns null when the Intent carries
        // none.
        Bundle bundle = getIntent().getExtras();
        binding.titleText.setText(bundle.getString("title"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(bundle.getString("url"));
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
}
