/*
 * Looks up the settings screen's views by id once, at construction. These include the navigation
 * entries for profile editing, phone, password, QQ, account cancel, feedback and teenager mode; an
 * auto-buy switch; a history-clearing row with its text; and the logout button. Callers attach
 * listeners and fill texts through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class SetUpBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.set_up;

    public final TextView backButton;
    public final TextView editEntry;
    /**
     * The phone entry is a container with a separate mobileText inside the layout, so the number
     * can be shown while the whole row stays clickable.
     */
    public final LinearLayout mobileEntry;
    public final TextView mobileText;
    public final TextView passwordEntry;
    public final TextView qqEntry;
    /**
     * A platform Switch, so its checked state can be read and set directly.
     */
    public final Switch autoBuySwitch;
    public final TextView cancelEntry;
    public final TextView feedbackEntry;
    public final TextView teenagerEntry;
    /**
     * Like the phone entry, a row container paired with its own text view, historyText.
     */
    public final LinearLayout clearHistoryEntry;
    public final TextView historyText;
    public final TextView logoutButton;

    /**
     * The root must come from the settings layout; any id it lacks leaves that field null.
     */
    public SetUpBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        editEntry = root.findViewById(R.id.edit_entry);
        mobileEntry = root.findViewById(R.id.mobile_entry);
        mobileText = root.findViewById(R.id.mobile_text);
        passwordEntry = root.findViewById(R.id.password_entry);
        qqEntry = root.findViewById(R.id.qq_entry);
        autoBuySwitch = root.findViewById(R.id.auto_buy_switch);
        cancelEntry = root.findViewById(R.id.cancel_entry);
        feedbackEntry = root.findViewById(R.id.feedback_entry);
        teenagerEntry = root.findViewById(R.id.teenager_entry);
        clearHistoryEntry = root.findViewById(R.id.clear_history_entry);
        historyText = root.findViewById(R.id.history_text);
        logoutButton = root.findViewById(R.id.logout_button);
    }

    /**
     * Inflates with no parent and unattached, and passes no binding component.
     */
    public static SetUpBinding inflate(LayoutInflater inflater) {
        return new SetUpBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
