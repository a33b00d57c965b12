package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class WalletBinding extends ViewDataBinding {
    public static final int LAYOUT = R.layout.wallet;

    public final TextView backButton;
    public final LinearLayout itemLayout;
    public final TextView agreementText;

    public WalletBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.back_button);
        itemLayout = root.findViewById(R.id.item_layout);
        agreementText = root.findViewById(R.id.agreement_text);
        setRootTag(root);
    }

    public static WalletBinding inflate(LayoutInflater inflater) {
        return new WalletBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
