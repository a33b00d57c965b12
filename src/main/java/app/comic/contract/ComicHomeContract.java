/*
 * Declares a paged load by type, page number and page size, and a banner load.
 */
package app.comic.contract;

public interface ComicHomeContract {
    void loadComicPage(String type, int pageNo, int pageSize);

    void loadBanners();
}
