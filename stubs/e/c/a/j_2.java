/*
 * Stand-in for the image loader the screens call (e.c.a, obfuscated): a thin class handing on to
 * Glide. j_2.a(context) holds Glide's request manager; a(url) starts a request (g_2).
 */
package e.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class j_2 {
    private final RequestManager manager;

    private j_2(RequestManager manager) {
        this.manager = manager;
    }

    public static j_2 a(Context context) {
        return new j_2(Glide.with(context));
    }

    public g_2 a(String url) {
        return new g_2(manager.load(url));
    }
}
