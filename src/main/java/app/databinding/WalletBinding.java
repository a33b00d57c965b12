package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class WalletBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.wallet;

    public final TextView backButton;
    public final LinearLayout itemLayout;
    public final TextView agreementText;

    public WalletBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        itemLayout = root.findViewById(R.id.item_layout);
        agreementText = root.findViewById(R.id.agreement_text);
    }

    public static WalletBinding inflate(LayoutInflater inflater) {
        return new WalletBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
