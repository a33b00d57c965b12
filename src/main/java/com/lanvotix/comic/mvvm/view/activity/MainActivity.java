/*
 * Hosts the main screen: four tab fragments behind a bottom navigation bar, plus the update, ad,
 * announcement and user-info dialogs. initData restores the saved user into the static AppConfig
 * fields and userLiveData, then creates the account, config, third-party-login and ad presenters,
 * whose results arrive through the view callbacks below. initListeners uses homeFragment, so
 * initData must run first. EventBus messages with numeric codes drive login, token refresh,
 * logout, tab tint and dialogs. A second back press within two seconds finishes every tracked
 * activity and exits the process.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.R;
import com.lanvotix.comic.app.App;
import com.lanvotix.comic.mvvm.model.bean.AD;
import com.lanvotix.comic.mvvm.model.bean.Config;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.lanvotix.comic.mvvm.model.bean.Version;
import com.lanvotix.comic.mvvm.view.widget.OpenBookView;
import com.shulin.tool.bean.Bean;
import com.shulin.tool.widget.BottomNavigationBar;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import core.bus.helper.EventBusHelper;
import app.comic.config.AppConfig;
import core.comic.app.common.event.BookOpenEvent;
import app.config.storage.SpUtils;
import core.comic.app.databinding.ActivityMainBinding;
import core.comic.app.databinding.UpdateDialogBinding;
import app.comic.contract.AccountRefreshContract;
import app.comic.contract.AccountRefreshView;
import app.comic.contract.AdContract;
import app.comic.contract.AdView;
import app.comic.contract.ConfigContract;
import app.comic.contract.ConfigView;
import app.comic.contract.ThirdPartyLoginContract;
import app.comic.contract.ThirdPartyLoginView;
import app.comic.presenter.AccountPresenter;
import app.comic.presenter.AdPresenter;
import app.comic.presenter.ConfigPresenter;
import app.comic.presenter.ThirdPartyLoginPresenter;
import core.comic.app.mvvm.view.callback.HomeScrollListener;
import core.comic.app.mvvm.view.dialog.AdDialog;
import core.comic.app.mvvm.view.dialog.AnnouncementHelper;
import core.comic.app.mvvm.view.dialog.UserInfoHelper;
import core.comic.app.mvvm.view.event.LoginRequestEvent;
import core.comic.app.mvvm.view.fragment.HomeFragment;
import core.comic.app.mvvm.view.fragment.MyFragment;
import core.comic.app.mvvm.view.fragment.ShelfFragment;
import core.comic.app.mvvm.view.fragment.WelfareFragment;
import core.comic.app.mvvm.view.listener.DismissClickListener;
import core.comic.app.mvvm.view.listener.ScrollChangeListener;
import core.comic.app.mvvm.view.listener.ScrollToTopRunnable;
import app.tool.base.activity.BaseActivity;
import base.dialog.BaseDialog;
import app.tool.base.event.EventMessage;
import base.navigation.ActivityNavigator;
import core.tool.base.util.MainPagerAdapter;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements AccountRefreshView, ConfigView, ThirdPartyLoginView, AdView {

    /**
     * List order fixes the positions used by the navigation bar, pagerAdapter and updateTab: 0
     * home, 1 shelf, 2 welfare, 3 my.
     */
    public List<Fragment> fragments;
    public MainPagerAdapter pagerAdapter;
    public WelfareFragment welfareFragment;
    public HomeFragment homeFragment;

    public AccountRefreshContract userPresenter;
    public ConfigContract configPresenter;
    public ThirdPartyLoginContract loginPresenter;

    /**
     * Set from each Bean delivered by userLiveData; the login handlers for codes 104–106 act only
     * while it is null.
     */
    public UserInfo userInfo;

    /**
     * Set by event code 120 and consumed once by the next onResume, which reshows the user-info
     * dialog.
     */
    public boolean refreshUserInfo;
    /**
     * Keeps the startup work in onResume to the first resume only.
     */
    public boolean dataLoaded;

    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so it shows
     * the exit hint.
     */
    public long lastBackPressTime = 0;

    public UserInfoHelper userInfoHelper;
    public AnnouncementHelper announcementHelper;
    public AdContract adPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // An anonymous TypeToken subclass tells SpUtils to read the stored value back as a
        // UserInfo.
        AppConfig.userInfo = SpUtils.get(context, "userInfo", new TypeToken<UserInfo>() {
        });
        final Bean<UserInfo> bean = new Bean<>();
        if (AppConfig.userInfo != null) {
            bean.setCode(200);
            bean.setData(AppConfig.userInfo);
            AppConfig.userId = AppConfig.userInfo.getId();
            AppConfig.accessToken = AppConfig.userInfo.getAccess_token();
        }
        // Posted even with no saved user, so the observer registered next receives a value at
        // startup either way.
        AppConfig.userLiveData.postValue(bean);

        // A 200 Bean with data is saved again on every change; any other Bean posts
        // LoginRequestEvent when SpUtils.showLoginPrompt is set. userInfo is updated first in both
        // cases.
        AppConfig.userLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Bean bean = (Bean) obj;
                userInfo = (UserInfo) bean.getData();
                if (bean.getCode() == 200 && bean.getData() != null) {
                    SpUtils.put(context, "userInfo", bean.getData());
                    return;
                }
                if (SpUtils.showLoginPrompt) {
                    EventBusHelper.getInstance().post(new LoginRequestEvent());
                }
            }
        });

        userPresenter = AppUtils.createPresenter(this, AccountPresenter.class);

        // Without a restored user, no refresh is requested at startup.
        if (AppConfig.userInfo != null) {
            userPresenter.refreshUserInfo();
        }

        configPresenter = AppUtils.createPresenter(this, ConfigPresenter.class);
        configPresenter.loadConfig();

        loginPresenter = AppUtils.createPresenter(this, ThirdPartyLoginPresenter.class);
        adPresenter = AppUtils.createPresenter(this, AdPresenter.class);
        adPresenter.loadAds("9");

        // Icons are empty because each tab uses a frame animation from loadFrames; the animations
        // must stay in the same order as the fragments.
        binding.navigationBar.setIcons(new int[]{})
                .setAnimations(new AnimationDrawable[]{
                        loadFrames("icon_nav_comic_"),
                        loadFrames("icon_nav_shelf_"),
                        loadFrames("icon_nav_welfare_"),
                        loadFrames("icon_nav_my_")
                })
                .setTitles(new String[]{"", "", "", ""})
                .setColor(ContextCompat.getColor(context, R.color.text_disabled))
                .setSelectedColor(ContextCompat.getColor(context, R.color.text_primary))
                .build();

        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new ShelfFragment());
        welfareFragment = new WelfareFragment();
        fragments.add(welfareFragment);
        fragments.add(new MyFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, R.id.main_view_page);
        pagerAdapter.switchTo(0);

        userInfoHelper = new UserInfoHelper(context);
        announcementHelper = new AnnouncementHelper(context);
    }

    @Override
    public void initListeners() {
        // Posting defers the read until after layout, when the container has its measured size;
        // reading it directly here would give 0.
        binding.container.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.contentWidth = binding.container.getWidth();
                AppConfig.contentHeight = binding.container.getHeight();
            }
        });

        binding.navigationBar.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Positions outside 0–3 are ignored.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        pagerAdapter.switchTo(position);
                        updateTab(position);
                        break;
                }
            }
        });

        homeFragment.setOnScrollListener(new HomeScrollListener() {

            @Override
            public void onScroll(int range, int scrollY) {
                // Example: range 400 and scrollY 300 give 0.75, so the bar turns dark; scrollY 100
                // gives 0.25 and it turns light. Ratios above 1 are clamped. A range of 0 gives
                // Infinity, which is clamped to 1 and turns the bar dark, or NaN when scrollY is
                // also 0, which fails the 0.5 test.
                float ratio = scrollY * 1f / range;
                float newRatio = ratio > 1 ? 1f : ratio;
                if (newRatio > 0.5f) {
                    // setStatusBarDark is called only when the state actually changes, not on
                    // every scroll event.
                    if (!isStatusBarDark()) {
                        setStatusBarDark(true);
                    }
                } else {
                    if (isStatusBarDark()) {
                        setStatusBarDark(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onConfigLoaded(Bean<Config> bean) {
        // Only a 200 response with data is cached, in SpUtils and AppConfig.config, and checked
        // for an update; other results are dropped without a message.
        if (bean != null) {
            if (bean.getCode() == 200) {
                if (bean.getData() != null) {
                    SpUtils.put(context, "config", bean.getData());
                    AppConfig.config = bean.getData();

                    final Version version = bean.getData().getVersion();
                    // An update is offered when type is positive and versionCode is above 3. Type
                    // 2 makes the dialog uncancellable and removes its close button below.
                    if (version != null && version.getType() > 0 && version.getVersionCode() > 3) {
                        long updateTime = SpUtils.getLong(context, "version");
                        // Type 2 shows on every config load. Other types show at most once per 7
                        // days after the time saved under "version": 7*24*3600*1000 = 604,800,000
                        // ms, which still fits in an int.
                        if (version.getType() == 2 || (System.currentTimeMillis() - updateTime) > 7 * 24 * 3600 * 1000) {
                            final UpdateDialogBinding updateBinding = UpdateDialogBinding.inflate(getLayoutInflater());
                            updateBinding.titleText.setText(version.getTitle());
                            updateBinding.subtitleText.setText(version.getSubtitle());
                            updateBinding.contentText.setText(version.getContent());

                            // The scroll listener and the scroll-to-top runnable are attached only
                            // from API 23, where View.setOnScrollChangeListener exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                updateBinding.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
                                updateBinding.contentText.setOnScrollChangeListener(new ScrollChangeListener(this, updateBinding));
                                updateBinding.contentText.post(new ScrollToTopRunnable(this, updateBinding));
                            }

                            final BaseDialog dialog = new BaseDialog(getActivity(), updateBinding.getRoot(), Gravity.CENTER);
                            dialog.setMatchParent(true, false);
                            dialog.build();

                            if (version.getType() == 2) {
                                dialog.cancelable = false;
                                dialog.dialog.setCancelable(false);
                                updateBinding.closeButton.setVisibility(View.GONE);
                            } else {
                                updateBinding.closeButton.setOnClickListener(new DismissClickListener(this,dialog));
                            }

                            // Wires the action button before the dialog is shown: install if a
                            // complete APK is already on disk, otherwise download.
                            showUpdateDialog(dialog, updateBinding, version);

                            dialog.dialog.show();
                            // The time is saved only after the dialog is shown, which restarts the
                            // 7-day window.
                            SpUtils.put(context, "version", System.currentTimeMillis());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Bean<List<AD>> bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                // Only the first ad of a non-empty 200 response is kept; AppConfig.ad is set
                // before the AdDialog is constructed.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    AppConfig.ad = bean.getData().get(0);

                    BaseDialog dialog = new AdDialog(context).dialog;
                    // The ad dialog is shown only when AdDialog produced one.
                    if (dialog != null) {
                        dialog.dialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Any error delivered through these view callbacks becomes a toast of its message.
        AppUtils.showToast(context, throwable.getMessage());
    }

    @Override
    public void onUserInfoLoaded(Bean<UserInfo> bean) {

    }

    @Override
    public void onUserInfoFailed(Bean<UserInfo> bean) {
        // Toasts the server message only when the response is not a 200 with data; a null bean is
        // ignored.
        if (bean != null) {
            if (bean.getCode() != 200 || bean.getData() == null) {
                AppUtils.showToast(context, bean.getMsg());
            }
        }
    }

    @Override
    public void onTokenRefreshed(Bean<String> bean) {
        // A new access token updates the cached user in place. The user is reposted through
        // userLiveData, whose observer saves it again. With no cached user the token is dropped.
        if (bean != null) {
            if (bean.getCode() == 200) {
                if (bean.getData() != null) {
                    if (AppConfig.userInfo != null) {
                        AppConfig.userInfo.setAccess_token(bean.getData());

                        Bean<UserInfo> userBean = new Bean();
                        userBean.setCode(200);
                        userBean.setData(AppConfig.userInfo);

                        AppConfig.userId = AppConfig.userInfo.getId();
                        AppConfig.accessToken = AppConfig.userInfo.getAccess_token();

                        AppConfig.userLiveData.postValue(userBean);
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the handlers below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Codes are matched as plain integers; any code not listed does nothing.
        switch (message.code) {
            case 114: {
                userPresenter.refreshUserInfo();
                break;
            }
            case 103: {
                // Code 103 clears EventBusHelper and shows a hint. It reports the sign-in to
                // MobclickAgent only when a user is cached and the data is a non-null String
                // account.
                EventBusHelper.getInstance().clear();
                AppUtils.showHint(context, "");

                UserInfo bean = AppConfig.userInfo;
                if (bean != null) {
                    String account = (String) message.data;
                    if (account != null) {
                        MobclickAgent.onProfileSignIn(account, bean.getIdnumber());
                    }
                }

                break;
            }
            case 106: {
                // Codes 106, 105 and 104 start a login only while no user is held. 106 passes its
                // data as the first loginByThirdParty argument, 105 as the second, and 104 uses
                // loginByOneKey.
                if (userInfo == null) {
                    String code = (String) message.data;
                    loginPresenter.loginByThirdParty(code, null);
                }
                break;
            }
            case 105: {
                if (userInfo == null) {
                    String openId = (String) message.data;
                    loginPresenter.loginByThirdParty(null, openId);
                }
                break;
            }
            case 104: {
                if (userInfo == null) {
                    String token = (String) message.data;
                    loginPresenter.loginByOneKey(token);
                }
                break;
            }
            case 401: {
                // Code 401 calls refreshToken with the cached refresh token; without a cached user
                // nothing happens.
                UserInfo bean = AppConfig.userInfo;
                if (bean != null) {
                    userPresenter.refreshToken(bean.getRefresh_token());
                }
                break;
            }
            case 402: {
                // Code 402 clears the saved and in-memory session. It then posts an empty Bean so
                // the observer runs with no data, and broadcasts code 107.
                SpUtils.remove(context, "userInfo");

                AppConfig.userId = "";
                AppConfig.accessToken = "";
                AppConfig.userInfo = null;
                AppConfig.userLiveData.postValue(new Bean<UserInfo>());

                AppUtils.postEvent(new EventMessage(107, null));
                break;
            }
            case 111:
            case 112:
            case 122: {
                userPresenter.refreshUserInfo();
                break;
            }
            case 110: {
                AppUtils.navigateTo("");
                userPresenter.refreshUserInfo();
                break;
            }
            case 118: {
                AppUtils.navigateTo("");
                break;
            }
            case 99: {
                AppUtils.openUrl("");
                break;
            }
            case 120: {
                refreshUserInfo = true;
                userPresenter.refreshUserInfo();
                break;
            }
            case 100: {
                // The data must be a non-null Integer, or the unboxing throws. Flag 0 reapplies
                // updateTab for homeFragment.getCurrentTab(); flags 1–3 force a dark bar.
                int flag = (Integer) message.data;
                switch (flag) {
                    case 0:
                        updateTab(homeFragment.getCurrentTab());
                        break;
                    case 1:
                    case 2:
                    case 3: {
                        if (isStatusBarDark()) {
                            return;
                        }
                        setStatusBarDark(true);
                        break;
                    }
                }
                break;
            }
            case 101: {
                updateTab((Integer) message.data);
                break;
            }
            case 123: {
                // The welfare fragment is marked for refresh before position 2 is selected.
                welfareFragment.setNeedRefresh(true);
                binding.navigationBar.select(2);
                break;
            }
            case 124: {
                // The data must be a non-null Boolean, or the unboxing throws; true dismisses the
                // announcement dialog if it is showing.
                if ((Boolean) message.data) {
                    if (announcementHelper.dialog != null && announcementHelper.dialog.isShowing()) {
                        BaseDialog dialog = announcementHelper.dialog;
                        if (dialog != null) {
                            dialog.dialog.dismiss();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 按Tab位置切换样式
     */
    public final void updateTab(int index) {
        // Tabs 0 and 1 follow the home fragment's scroll ratio: the bar is dark only at exactly 1,
        // unlike the 0.5 threshold in onScroll. Tabs 2 and 3 are always dark, and any other index
        // changes nothing.
        switch (index) {
            case 0:
            case 1: {
                float f = homeFragment.getScrollRatio();
                if (f == 1) {
                    if (!isStatusBarDark()) {
                        setStatusBarDark(true);
                    }
                } else {
                    if (isStatusBarDark()) {
                        setStatusBarDark(false);
                    }
                }
                break;
            }
            case 2:
            case 3: {
                if (isStatusBarDark()) {
                    return;
                }
                setStatusBarDark(true);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookOpenEvent message) {
        // The listener is replaced on each event, so onOpen starts ComicReadActivity with this
        // event's extras. open is then called with the event's coordinates and cover.
        binding.openBookView.setOnOpenListener(new OpenBookView.OnOpenListener() {

            @Override
            public void onOpen() {
                ActivityNavigator.startActivity(ComicReadActivity.class, message.extras);
            }
        });
        binding.openBookView.open(message.x, message.y, message.cover);
    }

    /**
     * 监听返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats from a held key are ignored, so only the first event of each back press counts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // Example: presses at 10,000 and 11,500 ms are 1,500 ms apart, so the second one
            // exits. A press at 13,000 ms instead would show the hint again and reset the timer.
            if ((currentTime - lastBackPressTime) > 2000) {
                AppUtils.showToast(context, "再按一次返回键即可退出哟！");
                lastBackPressTime = currentTime;
            } else {
                // Every tracked activity that is not already finishing is finished before
                // System.exit ends the process.
                for (Activity activity : ActivityNavigator.activities) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                System.exit(0);
            }
            // Consuming the key skips the superclass's default back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // First resume only: shows the user-info dialog for a saved user and the announcement. If
        // readStatus is set, it also reopens the last read chapter.
        if (!dataLoaded) {
            if (AppConfig.userInfo != null) {
                userInfoHelper.show(context, false);
            }
            announcementHelper.show(context);

            if (SpUtils.getBoolean(context, "readStatus")) {
                String lastReadingInfo = SpUtils.getString(context, "lastRead");
                // lastRead is read as comicId/chapterId. Example: "12/345" opens ComicReadActivity
                // with comicId 12 and chapterId 345; a value with no slash is skipped.
                if (lastReadingInfo.contains("/")) {
                    String[] comicAndChapter = lastReadingInfo.split("/");
                    Bundle bundle = new Bundle();
                    bundle.putString("comicId", comicAndChapter[0]);
                    bundle.putString("chapterId", comicAndChapter[1]);
                    ActivityNavigator.startActivity(ComicReadActivity.class, bundle);
                }
            }

            dataLoaded = true;
        }

        // Closes the open-book view if it was left open when the reader started.
        if (binding.openBookView.isOpened()) {
            binding.openBookView.close();
        }
        // The flag comes from event code 120. The dialog is shown with true this time, and the
        // flag is cleared even when there is no user.
        if (refreshUserInfo) {
            if (AppConfig.userInfo != null) {
                userInfoHelper.show(context, true);
            }
            refreshUserInfo = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for the Tencent SDK request codes go to Tencent.onActivityResultData with
        // App.qqListener before the superclass receives them.
        switch (requestCode) {
            case Constants.REQUEST_LOGIN:
            case Constants.REQUEST_QQ_SHARE:
            case Constants.REQUEST_QZONE_SHARE: {
                Tencent.onActivityResultData(requestCode, resultCode, data, App.qqListener);
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a one-shot animation of 29 mipmap frames, named key1 to key29, at 27 ms each, about
     * 783 ms in all. Each frame must exist: getIdentifier returns 0 for a missing name, and
     * getDrawable then throws.
     */
    public final AnimationDrawable loadFrames(String key) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i = 0; i < 29; i++) {
            int resId = getResources().getIdentifier(key + (i + 1), "mipmap", getPackageName());
            animationDrawable.addFrame(getResources().getDrawable(resId), 27);
        }
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    public final void showUpdateDialog(BaseDialog dialog, UpdateDialogBinding binding, Version version) {
        File fileDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // savePath is null when there is no external files directory. The File constructor then
        // uses fileName alone, and DownloadClickListener falls back to the Downloads directory
        // itself.
        String savePath = fileDir != null ? fileDir.getAbsolutePath() : null;
        String fileName = "" + version.getVersionName() + ".apk";
        File apkFile = new File(savePath, fileName);
        // length() is 0 for a missing file, so existence plus an exact size match marks a finished
        // download. Example: apkSize 5,000,000 with 4,200,000 bytes on disk counts as partial.
        long downloadLength = apkFile.length();
        //判断是否已下载：
        if (apkFile.exists() && downloadLength == version.getApkSize()) {
            binding.closeButton.setVisibility(View.GONE);
            binding.actionButton.setText("已下载，立即安装");
            binding.actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtils.installApk(getActivity(), apkFile);
                    // Type 2 keeps the dialog open after the install starts; other types dismiss
                    // it.
                    if (version.getType() != 2) {
                        dialog.dialog.dismiss();
                    }
                }
            });
        } else {
            // A partial or mismatched file is deleted before a new download can be started.
            AppUtils.deleteFile(apkFile.getAbsolutePath());
            binding.actionButton.setText("");
            binding.actionButton.setOnClickListener(new DownloadClickListener(this, version, fileName, savePath, binding, dialog, apkFile));
        }
    }
}
