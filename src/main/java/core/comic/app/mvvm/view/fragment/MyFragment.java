/*
 * Shows the profile tab: the signed-in user's name and counts, and one entry row for each screen
 * in SCREENS. It listens on the default EventBus for the fragment's whole life and opens login
 * whenever a LoginRequestEvent arrives, including one posted as sticky before it registered.
 * Profile data is requested whenever the tab resumes, becomes visible again or
 * AppConfig.userLiveData changes; when no user is stored it shows the login hint instead. Tapping
 * the user name opens login or the profile editor, depending on whether a user is stored.
 */
package core.comic.app.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.message.MyInfo;
import com.lanvotix.comic.mvvm.view.activity.FeedbackActivity;
import com.lanvotix.comic.mvvm.view.activity.MessageActivity;
import com.lanvotix.comic.mvvm.view.activity.SetUpActivity;
import com.lanvotix.comic.mvvm.view.activity.SetUpEditActivity;
import com.lanvotix.comic.mvvm.view.activity.TeenagerActivity;
import com.lanvotix.comic.mvvm.view.activity.WalletActivity;
import com.shulin.tool.bean.Bean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.comic.config.AppConfig;
import app.comic.contract.UserInfoView;
import app.comic.presenter.UserInfoPresenter;
import app.config.storage.SpUtils;
import app.util.AppUtils;
import base.navigation.ActivityNavigator;
import core.comic.app.mvvm.view.event.LoginRequestEvent;

public class MyFragment extends Fragment implements UserInfoView {
    /**
     * The order must match R.array.my_entries, whose item i labels SCREENS[i]; the entry at index
     * 0 also shows the unread count.
     */
    private static final Class<?>[] SCREENS = {MessageActivity.class, WalletActivity.class, SetUpActivity.class, FeedbackActivity.class, TeenagerActivity.class};
    private UserInfoPresenter presenter;
    private TextView userText;
    private TextView numbersText;
    private TextView messageEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription only while
        // the fragment is attached, so requireContext in onEvent has a context.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * sticky = true delivers the latest stored LoginRequestEvent as soon as the fragment
     * registers, as well as any posted later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LoginRequestEvent event) {
        SpUtils.openLogin(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        userText = view.findViewById(R.id.user_text);
        numbersText = view.findViewById(R.id.numbers_text);
        String[] names = getResources().getStringArray(R.array.my_entries);
        for (int i = 0; i < SCREENS.length; i++) {
            Class<?> screen = SCREENS[i];
            // The root view of fragment_my must be a LinearLayout; the entries are appended after
            // its existing children.
            TextView entry = HomeFragment.row((LinearLayout) view, names[i], v -> ActivityNavigator.open(screen));
            if (i == 0) {
                messageEntry = entry;
            }
        }
        userText.setOnClickListener(v -> {
            if (AppConfig.userInfo == null) {
                SpUtils.openLogin(requireContext());
            } else {
                ActivityNavigator.open(SetUpEditActivity.class);
            }
        });
        presenter = AppUtils.create(this, UserInfoPresenter.class);
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed. LiveData also delivers a value that is already set as soon as observe is
        // called.
        AppConfig.userLiveData.observe(getViewLifecycleOwner(), bean -> load());
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /**
     * Show and hide transactions do not call onResume, so the tab reloads here when it becomes
     * visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            load();
        }
    }

    private void load() {
        if (AppConfig.userInfo != null) {
            presenter.loadUserInfo();
        } else {
            userText.setText(R.string.login_hint);
            numbersText.setText(null);
        }
    }

    @Override
    public void onUserInfo(Bean<MyInfo> bean) {
        MyInfo info = bean.getData();
        // A reply without data shows its message and leaves the previous texts in place.
        if (info == null) {
            AppUtils.showToast(bean.getMsg());
            return;
        }
        userText.setText(info.getUsername());
        numbersText.setText(getString(R.string.my_numbers, info.getCoins(), info.getFavorites(), info.getBought(), info.getComments()));
        // onViewCreated must have run first, since that is where messageEntry is set.
        messageEntry.setText(getString(R.string.unread, getResources().getStringArray(R.array.my_entries)[0], info.getUnread()));
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showToast(t.getMessage());
    }
}
