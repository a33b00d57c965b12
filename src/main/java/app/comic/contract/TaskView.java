/*
 * Receives the task data and an integer reward result as separate responses.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.Task;
import com.shulin.tool.bean.Bean;

public interface TaskView extends BaseView {
    void onTasks(Bean<Task> bean);

    void onTaskReward(Bean<Integer> bean);
}
