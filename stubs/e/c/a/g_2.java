/*
 * Stand-in for the image loader the screens call (e.c.a, obfuscated): one Glide request (f_2)
 * with d() cropping to a circle and k, the placeholder resource, applied when it loads.
 */
package e.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class g_2 extends f_2 {
    public int k;

    g_2(RequestBuilder<Drawable> request) {
        super(request);
    }

    public g_2 d() {
        request = request.circleCrop();
        return this;
    }

    @Override
    public void a(ImageView view) {
        if (k != 0) {
            request = request.placeholder(k);
        }
        super.a(view);
    }
}
