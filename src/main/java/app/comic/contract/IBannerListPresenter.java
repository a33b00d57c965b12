/*
 * Declares a banner list load by banner key, start offset and length.
 */
package app.comic.contract;

public interface IBannerListPresenter {
    void loadBannerList(String banner, int start, int len);
}
