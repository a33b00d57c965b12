/*
 * Declares one submission that takes the feedback content and a contact string.
 */
package app.comic.contract;

public interface IFeedbackPresenter {
    void submitFeedback(String content, String contact);
}
