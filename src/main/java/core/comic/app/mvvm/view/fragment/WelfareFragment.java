/*
 * Runs the welfare tab: a daily sign-in panel and a task list in which tasks with status 1 can be
 * claimed. Loading is driven by the needRefresh flag. Each change of AppConfig.userLiveData sets
 * it, and the sign-in status and task requests run only once the view exists and the fragment is
 * visible, clearing the flag first. Successful sign-ins or reward claims post an EventMessage, and
 * failures show the reply's message as a toast.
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
import com.lanvotix.comic.mvvm.model.bean.SignIn;
import com.lanvotix.comic.mvvm.model.bean.Task;
import com.shulin.tool.bean.Bean;

import app.comic.config.AppConfig;
import app.comic.contract.SignInView;
import app.comic.contract.TaskView;
import app.comic.presenter.SignInPresenter;
import app.comic.presenter.TaskPresenter;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

public class WelfareFragment extends Fragment implements SignInView, TaskView {
    private SignInPresenter signInPresenter;
    private TaskPresenter taskPresenter;
    private TextView signText;
    private TextView signButton;
    private LinearLayout taskList;
    /**
     * Set when the user data changes and cleared just before a reload, so one change triggers at
     * most one pair of requests.
     */
    private boolean needRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welfare, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        signText = view.findViewById(R.id.sign_text);
        signButton = view.findViewById(R.id.sign_button);
        taskList = view.findViewById(R.id.task_list);
        signInPresenter = AppUtils.create(this, SignInPresenter.class);
        taskPresenter = AppUtils.create(this, TaskPresenter.class);
        signButton.setOnClickListener(v -> signInPresenter.signIn());
        AppConfig.userLiveData.observe(getViewLifecycleOwner(), bean -> setNeedRefresh(true));
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
        // Passing the current hidden state to onHiddenChanged reloads at once if the tab is
        // already visible; otherwise the reload waits until the tab is next shown.
        onHiddenChanged(isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The getView check keeps loads from running before onViewCreated has set the presenters
        // and views.
        if (!hidden && needRefresh && getView() != null) {
            needRefresh = false;
            signInPresenter.loadSignInStatus();
            taskPresenter.loadTasks();
        }
    }

    @Override
    public void onSignInStatus(Bean<SignIn> bean) {
        SignIn signIn = bean.getData();
        // Without data, the reply's message is shown in place of the status.
        if (signIn == null) {
            signText.setText(bean.getMsg());
            return;
        }
        // Only a value of 1 counts as signed; any other value leaves the button enabled.
        boolean signed = signIn.getSigned() == 1;
        signText.setText(getString(R.string.sign_state, signIn.getDays(), signIn.getReward()));
        signButton.setText(signed ? R.string.signed : R.string.sign_in);
        signButton.setEnabled(!signed);
        signButton.setBackgroundResource(signed ? R.drawable.button_disabled : R.drawable.button_enabled);
    }

    @Override
    public void onSignInResult(Bean<SignIn> bean) {
        changed(bean);
    }

    @Override
    public void onTasks(Bean<Task> bean) {
        taskList.removeAllViews();
        if (bean.getData() == null) {
            return;
        }
        // The task status is used directly as an index into R.array.task_status, so every status
        // must fall within that array's range.
        String[] states = getResources().getStringArray(R.array.task_status);
        for (Task.Item task : bean.getData().getList()) {
            // Only tasks with status 1 get a click handler, which claims the task's reward by its
            // flag.
            HomeFragment.row(taskList, getString(R.string.task_row, task.getTitle(), task.getReward(), states[task.getStatus()]),
                    task.getStatus() == 1 ? v -> taskPresenter.claimTaskReward(task.getFlag()) : null);
        }
    }

    @Override
    public void onTaskReward(Bean<Integer> bean) {
        if (changed(bean)) {
            AppUtils.showToast(getString(R.string.reward, bean.getData()));
        }
    }

    /**
     * Returns true only for code 200; a failure toasts the reply's message and posts nothing.
     */
    private boolean changed(Bean<?> bean) {
        if (bean.getCode() != 200) {
            AppUtils.showToast(bean.getMsg());
            return false;
        }
        AppUtils.post(new EventMessage(123, null));
        return true;
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showToast(t.getMessage());
    }
}
