/*
 * Extends the ad request contract and redeclares its loadAds method unchanged.
 */
package app.comic.contract;

public interface IAdPresenter extends AdContract {
    void loadAds(String position);
}
