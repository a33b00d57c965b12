package app.comic.contract;

public interface IAdPresenter {
    void loadAds(String position);
}
