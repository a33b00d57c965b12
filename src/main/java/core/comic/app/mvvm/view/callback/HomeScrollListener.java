/*
 * Receives a page's vertical scroll position and the range in pixels that HomeFragment measures it
 * against.
 */
package core.comic.app.mvvm.view.callback;

public interface HomeScrollListener {
    void onScroll(int range, int scrollY);
}
