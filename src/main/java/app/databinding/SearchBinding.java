/*
 * Holds the search screen's query field, the back and search buttons, and a history area with its
 * own clear button and tag layout. All of them are found by id when the binding is constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;
import app.tool.core.widget.tag.TagLayout;

public class SearchBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.search;

    public final TextView backButton;
    public final EditText searchInput;
    public final TextView searchButton;
    public final LinearLayout historyContainer;
    public final TextView clearButton;
    /**
     * A TagLayout from the app's own widget package rather than a platform view, so the history
     * tags are handled through that class.
     */
    public final TagLayout historyLayout;

    /**
     * A root from another layout gives null for any id it lacks.
     */
    public SearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        searchInput = root.findViewById(R.id.search_input);
        searchButton = root.findViewById(R.id.search_button);
        historyContainer = root.findViewById(R.id.history_container);
        clearButton = root.findViewById(R.id.clear_button);
        historyLayout = root.findViewById(R.id.history_layout);
    }

    /**
     * Inflates with no parent and unattached, and passes no binding component.
     */
    public static SearchBinding inflate(LayoutInflater inflater) {
        return new SearchBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
