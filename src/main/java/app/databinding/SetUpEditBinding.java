/*
 * Looks up the profile-edit screen's views by id when the binding is built: the root container,
 * the back and save buttons, the avatar row and image, the nickname and sign fields, and the text
 * views for sex and the id number.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class SetUpEditBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.set_up_edit;

    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView saveButton;
    /**
     * The avatar row container is separate from the image inside it, so the whole row can take
     * clicks while the image shows the picture.
     */
    public final LinearLayout avatarView;
    public final ImageView avatarImage;
    public final EditText nicknameEdit;
    public final EditText signEdit;
    /**
     * Sex is shown in a TextView rather than an input, so it is set by code, not typed.
     */
    public final TextView sexView;
    public final TextView idNumberView;

    /**
     * The root must come from the profile-edit layout; any id it lacks leaves that field null.
     */
    public SetUpEditBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootView = root.findViewById(R.id.root_view);
        backButton = root.findViewById(R.id.back_button);
        saveButton = root.findViewById(R.id.save_button);
        avatarView = root.findViewById(R.id.avatar_view);
        avatarImage = root.findViewById(R.id.avatar_image);
        nicknameEdit = root.findViewById(R.id.nickname_edit);
        signEdit = root.findViewById(R.id.sign_edit);
        sexView = root.findViewById(R.id.sex_view);
        idNumberView = root.findViewById(R.id.id_number_view);
    }

    /**
     * Inflates with no parent and unattached, and passes no binding component.
     */
    public static SetUpEditBinding inflate(LayoutInflater inflater) {
        return new SetUpEditBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
