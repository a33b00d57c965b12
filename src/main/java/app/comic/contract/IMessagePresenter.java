/*
 * Declares paged loads for system and interaction messages, and a detail load by type.
 */
package app.comic.contract;

public interface IMessagePresenter {
    void loadSystemMessages(int start, int len);

    void loadInteractMessages(int start, int len);

    void loadMessageDetail(String type);
}
