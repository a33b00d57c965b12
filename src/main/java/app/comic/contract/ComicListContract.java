/*
 * Declares a single request, with no arguments, to load the list.
 */
package app.comic.contract;

public interface ComicListContract {
    void loadComicList();
}
