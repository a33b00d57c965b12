/*
 * An immutable message carrying what a book-open animation needs: launch extras, the cover's
 * window x and y, and the cover drawable.
 */
package core.comic.app.common.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class BookOpenEvent {
    public final Bundle extras;
    public final int x;
    public final int y;
    public final Drawable cover;

    public BookOpenEvent(Bundle extras, int x, int y, Drawable cover) {
        this.extras = extras;
        this.x = x;
        this.y = y;
        this.cover = cover;
    }
}
