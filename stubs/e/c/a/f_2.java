/*
 * Stand-in for the image loader the screens call (e.c.a, obfuscated): one Glide request, the base
 * of g_2. b(transformation) transforms the image, a(view) loads into the view.
 */
package e.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

public class f_2 {
    RequestBuilder<Drawable> request;

    f_2(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public f_2 b(Transformation<Bitmap> transformation) {
        request = request.transform(transformation);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
