/*
 * Declares a chapter load, a next-chapter load and a prefetch, each keyed by work and chapter id;
 * loading a previous chapter defaults to a plain loadChapter with the given ids.
 */
package app.comic.contract;

public interface ChapterContract {
    void loadChapter(String workId, String chapterId);

    void loadNextChapter(String workId, String chapterId);

    void prefetchChapter(String workId, String chapterId);

    default void loadPreviousChapter(String workId, String chapterId) {
        loadChapter(workId, chapterId);
    }
}
