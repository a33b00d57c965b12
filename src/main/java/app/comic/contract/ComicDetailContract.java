package app.comic.contract;

public interface ComicDetailContract {
    void loadComic(String vodId);

    void loadChapters(String vodId);
}
