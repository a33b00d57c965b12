package e.h.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class SplashBinding extends ViewDataBinding {
    public static final int LAYOUT = 0x7f0b0034;

    public final FrameLayout splashContainer;

    public SplashBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        splashContainer = root.findViewById(R.id.splash_container);
        setRootTag(root);
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
