/*
 * Caches the comic detail screen's views, each looked up once by id under the given root, so
 * screen code reads fields instead of repeating lookups.
 */
package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class ComicDetailsBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.comic_details;

    public final TextView backButton;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView describeText;
    public final TextView favoriteButton;
    public final TextView shareButton;
    public final TextView commentButton;
    public final LinearLayout chapterLayout;

    public ComicDetailsBinding(Object bindingComponent, View root) {
        // Lookups run against root only, so root must be the inflated detail layout or an ancestor
        // of its views, or the fields come back null.
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.backButton);
        coverImage = root.findViewById(R.id.coverImage);
        titleText = root.findViewById(R.id.titleText);
        describeText = root.findViewById(R.id.describeText);
        favoriteButton = root.findViewById(R.id.favoriteButton);
        shareButton = root.findViewById(R.id.shareButton);
        commentButton = root.findViewById(R.id.commentButton);
        chapterLayout = root.findViewById(R.id.chapterLayout);
    }

    /**
     * Inflates the detail layout detached from any parent and wraps it; the caller attaches the
     * returned root, and no binding component is supplied.
     */
    public static ComicDetailsBinding inflate(LayoutInflater inflater) {
        return new ComicDetailsBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
