/*
 * Declares a task list load and a reward claim keyed by a flag string.
 */
package app.comic.contract;

public interface ITaskPresenter {
    void loadTasks();

    void claimTaskReward(String flag);
}
