package core.comic.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.view.widget.OpenBookView;
import com.shulin.tool.widget.BottomNavigationBar;

public class ActivityMainBinding extends ViewDataBinding {
    public static final int LAYOUT = 0x7f0b0027;

    public final FrameLayout container;
    public final BottomNavigationBar navigationBar;
    public final OpenBookView openBookView;

    public ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        navigationBar = root.findViewById(R.id.navigation_bar);
        openBookView = root.findViewById(R.id.open_book_view);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
