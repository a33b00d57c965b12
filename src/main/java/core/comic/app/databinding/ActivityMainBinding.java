/*
 * Holds direct references to the main screen's container, bottom navigation bar and book-opening
 * overlay, each looked up once from the root view. LAYOUT names the layout that root must be
 * inflated from.
 */
package core.comic.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.view.widget.OpenBookView;
import com.shulin.tool.widget.BottomNavigationBar;

import app.tool.base.BaseBinding;

public class ActivityMainBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.activity_main;

    public final FrameLayout container;
    public final BottomNavigationBar navigationBar;
    public final OpenBookView openBookView;

    public ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id the inflated layout lacks, so a root not built from
        // LAYOUT leaves these fields null.
        container = root.findViewById(R.id.container);
        navigationBar = root.findViewById(R.id.navigation_bar);
        openBookView = root.findViewById(R.id.open_book_view);
    }
}
