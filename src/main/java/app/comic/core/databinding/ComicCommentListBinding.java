/*
 * Holds direct references to the views of the comment list screen, each looked up once by id when
 * the binding is built, so screen code reads fields instead of searching the tree. The inflate
 * helper creates the root with no parent, so the caller must attach it to a window or container
 * itself. findViewById returns null for any id that is absent from the inflated layout, so each
 * field is only as reliable as the layout it was built from.
 */
package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvotix.comic.R;
import com.shulin.tool.widget.nestedscrolling.SpringLayout;

import app.tool.base.BaseBinding;
import app.tool.core.widget.tag.TagLayout;

public class ComicCommentListBinding extends BaseBinding {
    /**
     * The layout resource that inflate uses; keep it in step with the ids looked up in the
     * constructor.
     */
    public static final int LAYOUT = R.layout.comic_comment_list;

    public final View rootView;
    public final TextView backButton;
    public final AppBarLayout appBar;
    public final LinearLayout headerLayout;
    public final TextView collapsedTitle;
    public final ImageView coverImage;
    public final View parallaxView;
    public final TextView titleText;
    public final TagLayout tagLayout;
    public final TextView heatText;
    public final TextView describeText;
    public final View hotTab;
    public final TextView hotTabText;
    public final View hotIndicator;
    public final View latestTab;
    public final TextView latestTabText;
    public final View latestIndicator;
    public final SpringLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View inputView;
    public final EditText commentInput;
    public final View commentBar;
    public final TextView sendButton;

    public ComicCommentListBinding(Object bindingComponent, View root) {
        // Every lookup that follows searches only the subtree of root, so root must be the
        // inflated comment list layout or an ancestor of its views.
        super(bindingComponent, root);
        // This field is found by its own id inside root, so it is whichever view of the layout
        // carries that id, not necessarily the root parameter itself.
        rootView = root.findViewById(R.id.rootView);
        backButton = root.findViewById(R.id.backButton);
        appBar = root.findViewById(R.id.appBar);
        headerLayout = root.findViewById(R.id.headerLayout);
        collapsedTitle = root.findViewById(R.id.collapsedTitle);
        coverImage = root.findViewById(R.id.coverImage);
        parallaxView = root.findViewById(R.id.parallaxView);
        titleText = root.findViewById(R.id.titleText);
        tagLayout = root.findViewById(R.id.tagLayout);
        heatText = root.findViewById(R.id.heatText);
        describeText = root.findViewById(R.id.describeText);
        hotTab = root.findViewById(R.id.hotTab);
        hotTabText = root.findViewById(R.id.hotTabText);
        hotIndicator = root.findViewById(R.id.hotIndicator);
        latestTab = root.findViewById(R.id.latestTab);
        latestTabText = root.findViewById(R.id.latestTabText);
        latestIndicator = root.findViewById(R.id.latestIndicator);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        inputView = root.findViewById(R.id.inputView);
        commentInput = root.findViewById(R.id.commentInput);
        commentBar = root.findViewById(R.id.commentBar);
        sendButton = root.findViewById(R.id.sendButton);
    }

    public static ComicCommentListBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false means the root element's layout
        // params are not applied until the view is added somewhere; no binding component is
        // passed.
        return new ComicCommentListBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
