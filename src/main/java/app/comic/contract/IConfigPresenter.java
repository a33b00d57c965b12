package app.comic.contract;

public interface IConfigPresenter {
    void loadConfig();
}
