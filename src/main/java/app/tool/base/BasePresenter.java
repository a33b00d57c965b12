package app.tool.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Made by AppUtils.create: it hands in the view, its lifecycle owner and context, then calls createModel. */
public abstract class BasePresenter<V, M> {
    public V view;
    public M model;
    public LifecycleOwner lifecycleOwner;
    public Context context;
    public Object tag;

    public abstract BaseModel createModel();

    /** Runs on the view while its screen is alive. */
    public void runOnView(Runnable action) {
        if (view != null && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            action.run();
        }
    }

    public void callView(Runnable action) {
        runOnView(action);
    }
}
