/*
 * Declares a single page load that takes a start offset and a length.
 */
package app.comic.contract;

public interface IPageListPresenter {
    void loadPageList(int start, int len);
}
