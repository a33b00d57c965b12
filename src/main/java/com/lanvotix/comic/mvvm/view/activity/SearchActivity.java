/*
 * Search screen that keeps a most-recent-first keyword history in shared preferences and shows it
 * as tags. The search button moves the trimmed keyword to the front of the stored list and redraws
 * the tags. The clear button opens a confirmation dialog whose buttons are handled by listener
 * classes given this activity and the dialog.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.R;

import java.util.ArrayList;
import java.util.List;

import app.config.storage.SpUtils;
import app.databinding.SearchBinding;
import app.databinding.TipDialogBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.core.widget.tag.CategoryTag;
import app.ui.listener.SearchClearHistoryListener;
import app.ui.listener.SearchDismissListener;
import base.dialog.BaseDialog;

public class SearchActivity extends BaseActivity<SearchBinding> {

    /**
     * Static accessor so listener classes can reach this activity's binding.
     */
    public static ViewDataBinding getBinding(SearchActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search;
    }

    @Override
    public void initView() {
        showHistory(getHistory());
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.search_button:
                // Blank or whitespace-only input is ignored.
                String keyword = binding.searchInput.getText().toString().trim();
                if (!keyword.isEmpty()) {
                    List<String> history = getHistory();
                    // Removing before inserting keeps each keyword once. With history [a, b, c],
                    // searching b gives [b, a, c], and a new keyword d gives [d, a, b, c]. Nothing
                    // here limits the list's size.
                    history.remove(keyword);
                    history.add(0, keyword);
                    SpUtils.put(context, "search_history", history);
                    showHistory(history);
                }
                break;
            case R.id.clear_button:
                TipDialogBinding dialogBinding = TipDialogBinding.inflate(getLayoutInflater());
                BaseDialog dialog = new BaseDialog(context, dialogBinding.getRoot(), Gravity.CENTER);
                dialog.setLayout(true, false);
                dialog.init();
                dialogBinding.contentText.setText("确定清除搜索历史吗？");
                dialogBinding.confirmButton.setOnClickListener(new SearchClearHistoryListener(this, dialog));
                dialogBinding.dismissButton.setOnClickListener(new SearchDismissListener(this, dialog));
                dialog.dialog.show();
                break;
        }
    }

    public final List<String> getHistory() {
        // Reads the stored list with a TypeToken for List<String>; a missing entry becomes a new
        // empty list, so callers can add to and remove from the result.
        List<String> history = SpUtils.get(context, "search_history", new TypeToken<List<String>>() {
        });
        return history == null ? new ArrayList<>() : history;
    }

    public final void showHistory(List<String> history) {
        List<CategoryTag> tags = new ArrayList<>();
        for (String keyword : history) {
            CategoryTag tag = new CategoryTag(keyword);
            tag.backgroundRes = R.drawable.tag_background;
            tag.textColor = ContextCompat.getColor(context, R.color.white);
            tags.add(tag);
        }
        binding.historyLayout.setTags(tags);
        // The whole history section is hidden when the list is empty.
        binding.historyContainer.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
