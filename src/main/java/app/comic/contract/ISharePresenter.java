/*
 * Declares one share request that takes a title, content text and an address.
 */
package app.comic.contract;

public interface ISharePresenter {
    void shareContent(String title, String content, String url);
}
