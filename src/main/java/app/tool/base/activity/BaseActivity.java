package app.tool.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.util.AppUtils;
import base.navigation.ActivityNavigator;

public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener {
    public B binding;
    public Context context;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.context = getApplicationContext();
        ActivityNavigator.activities.add(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityNavigator.activities.remove(this);
        super.onDestroy();
    }

    public void initData() {
        initView();
    }

    public void initView() {
    }

    public void initListener() {
        initListeners();
    }

    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return this;
    }

    public void setStatusBarDark(boolean dark) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
    }

    public boolean isStatusBarDark() {
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public void setLightStatusBar(boolean light) {
        setStatusBarDark(light);
    }

    public void setStatusBarTransparent(boolean transparent) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, transparent);
        if (transparent) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setImmersive(boolean immersive) {
        setStatusBarTransparent(immersive);
    }

    private void setSystemUiFlag(int flag, boolean on) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
