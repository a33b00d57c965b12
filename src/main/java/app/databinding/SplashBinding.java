package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class SplashBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.splash;

    public final FrameLayout splashContainer;

    public SplashBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        splashContainer = root.findViewById(R.id.splash_container);
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
