/*
 * Extends the config request contract and redeclares its loadConfig method unchanged.
 */
package app.comic.contract;

public interface IConfigPresenter extends ConfigContract {
    void loadConfig();
}
