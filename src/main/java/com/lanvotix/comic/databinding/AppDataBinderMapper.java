package com.lanvotix.comic.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.comic.core.databinding.FeedbackBinding;

/** Layout id -> binding class, for DataBindingUtil.setContentView (BaseActivity): one line per binding. */
public class AppDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == FeedbackBinding.LAYOUT) return new FeedbackBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
