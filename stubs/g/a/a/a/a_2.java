/*
 * Stand-in for the rounded-corners transformation the image loader applies (obfuscated
 * g.a.a.a.a in the app): a Glide BitmapTransformation that draws the image with corners of the
 * given radius, inset by the given margin (both in pixels).
 */
package g.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class a_2 extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public a_2(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap out = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        return out;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("g.a.a.a.a_2" + radius + "/" + margin).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).radius == radius && ((a_2) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ("g.a.a.a.a_2" + radius + "/" + margin).hashCode();
    }
}
