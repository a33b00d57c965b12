/*
 * Uploads a local image file with an HTTP PUT and passes the returned URL to a registered
 * callback. upload sends the file to files/ plus the remote path. A response code of 200 delivers
 * the Bean's data string to callback, and any other code shows the server message. callback is
 * read only when a 200 arrives, so it has to be assigned before then.
 */
package app.comic.model;

import android.content.Context;

import com.shulin.tool.bean.Bean;

import java.io.File;

import app.tool.base.ResultCallback;
import app.util.AppUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class AvatarUploader {
    public UploadCallback callback;
    private final Context context;
    private final Api api = AppUtils.retrofit().create(Api.class);

    public interface UploadCallback {
        void onUploaded(String url);
    }

    public interface Api {
        /**
         * encoded = true inserts the path as given, so slashes in it form nested segments rather
         * than being escaped; for example "avatar/1.png" requests files/avatar/1.png.
         */
        @PUT("files/{path}")
        Call<Bean<String>> upload(@Path(value = "path", encoded = true) String path, @Body RequestBody file);
    }

    public AvatarUploader(Context context) {
        this.context = context;
    }

    public void upload(String remotePath, String localPath) {
        // The body is labelled image/png whatever the file's real format is.
        RequestBody file = RequestBody.create(MediaType.parse("image/png"), new File(localPath));
        AppUtils.enqueue(context, api.upload(remotePath, file), new ResultCallback<Bean<String>>() {
            @Override
            public void onSuccess(Bean<String> bean) {
                // Only onSuccess is overridden here, so transport failures get whatever handling
                // ResultCallback itself provides.
                if (bean.getCode() == 200) {
                    callback.onUploaded(bean.getData());
                } else {
                    AppUtils.showError(bean.getMsg());
                }
            }
        });
    }
}
