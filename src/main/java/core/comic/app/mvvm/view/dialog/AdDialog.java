/*
 * Builds, but does not show, a centered dialog advertising the item held in AppConfig.ad. It has
 * an image loaded with Glide above the tip layout, the ad title as its text, a dismiss button, and
 * a confirm button that opens that item's details. AppConfig.ad must be set before construction,
 * and callers show the dialog through dialog.dialog.
 */
package core.comic.app.mvvm.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.comic.config.AppConfig;
import app.databinding.TipDialogBinding;
import app.util.AppUtils;
import base.dialog.BaseDialog;
import core.comic.app.mvvm.view.fragment.HomeFragment;

public class AdDialog {
    public BaseDialog dialog;

    public AdDialog(Context context) {
        TipDialogBinding binding = TipDialogBinding.inflate(LayoutInflater.from(context));
        // The image is inserted at index 0, before the layout's existing children; its width fills
        // the parent and its height is 180 dp converted to pixels.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ViewGroup) binding.getRoot()).addView(image, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(context, 180)));
        Glide.with(context).load(AppConfig.ad.getImage()).into(image);
        binding.contentText.setText(AppConfig.ad.getTitle());
        dialog = new BaseDialog(context, binding.getRoot(), Gravity.CENTER);
        dialog.setLayout(true, false);
        dialog.init();
        binding.dismissButton.setOnClickListener(v -> dialog.dialog.dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            // The dialog is dismissed first so it does not stay over the details screen.
            dialog.dialog.dismiss();
            HomeFragment.openDetails(AppConfig.ad.getWork_id());
        });
    }
}
