/*
 * Declares a chapter load by id and start, and a text load from an address.
 */
package app.comic.contract;

public interface IChapterPresenter {
    void loadChapter(int id, int start);

    void loadChapterText(String comicUrl);
}
