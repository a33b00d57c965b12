/*
 * Message centre with two tabs, system and interaction, that share one list container and one
 * detail text. Selecting a tab recolours both tab labels and requests that tab's messages with the
 * fixed arguments 0 and 50. It also requests the matching detail using the key system or interact.
 * The list callbacks rebuild the rows from scratch.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.view.View;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.message.InteractMessage;
import com.lanvotix.comic.mvvm.model.bean.message.MessageList;
import com.lanvotix.comic.mvvm.model.bean.message.SystemMessage;
import com.shulin.tool.bean.Bean;

import java.util.Map;

import app.comic.contract.MessageView;
import app.comic.presenter.MessagePresenter;
import app.tool.base.activity.BaseActivity;
import app.util.AppUtils;
import core.comic.app.databinding.MessageBinding;
import core.comic.app.mvvm.view.fragment.HomeFragment;

public class MessageActivity extends BaseActivity<MessageBinding> implements MessageView {
    public MessagePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.message;
    }

    @Override
    public void initView() {
        setLightStatusBar(true);
        presenter = AppUtils.createPresenter(this, MessagePresenter.class);
        // Calling onClick directly selects the system tab and starts its loads without waiting for
        // a tap or a registered listener.
        onClick(binding.systemTab);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.systemTab.setOnClickListener(this);
        binding.interactTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            finish();
            return;
        }
        // Any view other than the back button counts as a tab; only systemTab means system, so
        // every other view selects interact.
        boolean system = v == binding.systemTab;
        binding.systemTab.setTextColor(getColor(system ? R.color.text_primary : R.color.text_secondary));
        binding.interactTab.setTextColor(getColor(system ? R.color.text_secondary : R.color.text_primary));
        if (system) {
            presenter.loadSystemMessages(0, 50);
        } else {
            presenter.loadInteractMessages(0, 50);
        }
        presenter.loadMessageDetail(system ? "system" : "interact");
    }

    @Override
    public void onSystemMessages(Bean<MessageList<SystemMessage>> bean) {
        // Rows are removed first, so switching tabs replaces the list instead of adding to it.
        binding.messageList.removeAllViews();
        for (SystemMessage message : bean.getData().getList()) {
            HomeFragment.row(binding.messageList, message.getTitle() + "\n" + message.getContent() + "\n" + message.getTime(), null);
        }
    }

    @Override
    public void onInteractMessages(Bean<MessageList<InteractMessage>> bean) {
        binding.messageList.removeAllViews();
        // With no data, the interaction list stays empty and the server message is shown instead.
        if (bean.getData() == null) {
            AppUtils.showToast(bean.getMsg());
            return;
        }
        for (InteractMessage message : bean.getData().getList()) {
            HomeFragment.row(binding.messageList, message.getFrom() + "：" + message.getContent() + "\n" + message.getTime(), null);
        }
    }

    @Override
    public void onMessageDetail(Bean<Object> bean) {
        Map<?, ?> message = (Map<?, ?>) bean.getData();
        // The detail is read as a loose map. A null map shows the server message, and a map
        // without a content key shows the text null, via String.valueOf.
        binding.detailText.setText(message == null ? bean.getMsg() : String.valueOf(message.get("content")));
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showToast(t.getMessage());
    }
}
