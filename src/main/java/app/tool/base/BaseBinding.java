package app.tool.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Shared no-variable part of the hand-written bindings. */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
