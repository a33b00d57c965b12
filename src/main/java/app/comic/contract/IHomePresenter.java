/*
 * Declares a banner load by type and a recommendation load by index.
 */
package app.comic.contract;

public interface IHomePresenter {
    void loadBanners(int type);

    void loadRecommends(int index);
}
