package app.tool.core.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

import app.tool.base.activity.BaseActivity;

public abstract class BaseStartupActivity extends BaseActivity<ViewDataBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.splash;
    }

    @Override
    public void initData() {
        cleanHistory();
    }

    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionsResult(granted);
    }

    public abstract void onPermissionsResult(boolean granted);

    public abstract void cleanHistory();
}
