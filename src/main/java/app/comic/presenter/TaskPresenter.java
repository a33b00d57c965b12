/*
 * Loads task data and claims task rewards for a TaskView through the UserModel api. createModel
 * creates the task and taskReward holders and binds each to lifecycleOwner with an observer that
 * forwards posted Beans to view.onTasks or view.onTaskReward through runOnView. loadTasks and
 * claimTaskReward are independent requests. Each posts its successful Bean into its own holder and
 * sends failures to view.onError.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.Task;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.UserModelContract;
import app.comic.contract.TaskView;
import app.comic.contract.ITaskPresenter;
import app.comic.model.UserModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class TaskPresenter extends BasePresenter<TaskView, UserModelContract> implements ITaskPresenter {
    public ObservableLiveData<Bean<Task>> task;
    public ObservableLiveData<Bean<Integer>> taskReward;

    @Override
    public BaseModel createModel() {
        task = new ObservableLiveData<>();
        task.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onTasks(bean);
            });
        });

        taskReward = new ObservableLiveData<>();
        taskReward.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onTaskReward(bean);
            });
        });

        return new UserModel();
    }

    @Override
    public void loadTasks() {
        // The response is a single Bean<Task>, posted to task and received by the view through
        // onTasks.
        AppUtils.subscribe(context, ((UserModel) model).api.getTasks(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                task.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void claimTaskReward(String flag) {
        // flag passes unchanged to claimTaskReward. The reply is typed Bean<Integer> and reaches
        // the view through onTaskReward.
        AppUtils.subscribe(context, ((UserModel) model).api.claimTaskReward(flag), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                taskReward.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
