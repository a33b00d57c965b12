package base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvotix.comic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoPicker {
    public static final int REQUEST_PICK = 1001;
    public boolean cropEnabled;
    public PhotoPickCallback callback;
    public BaseDialog pickerDialog;
    private final Activity activity;

    public interface PhotoPickCallback {
        void onPhotoPicked(File file);
    }

    public PhotoPicker(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.photo_picker_dialog, null);
        pickerDialog = new BaseDialog(context, view, Gravity.BOTTOM);
        pickerDialog.setOptions(true, false);
        pickerDialog.init();
        view.findViewById(R.id.album_button).setOnClickListener(v -> {
            pickerDialog.dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (cropEnabled) {
                intent.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1);
            }
            activity.startActivityForResult(intent, REQUEST_PICK);
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> pickerDialog.dialog.dismiss());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        callback.onPhotoPicked(file);
    }
}
