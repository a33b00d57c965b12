/*
 * Declares two requests per work id: one for its details and one for its chapter list.
 */
package app.comic.contract;

public interface ComicDetailContract {
    void loadComic(String workId);

    void loadChapters(String workId);
}
