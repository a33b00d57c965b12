package app.tool.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePresenter<V, M> {
    public V view;
    public M model;
    public LifecycleOwner lifecycleOwner;
    public Context context;
    public Object tag;

    public abstract BaseModel createModel();

    public void runOnView(Runnable action) {
        if (view != null && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            action.run();
        }
    }

    public void callView(Runnable action) {
        runOnView(action);
    }
}
