/*
 * Declares a sorted, paged comment load for a work, and a rated comment post.
 */
package app.comic.contract;

public interface ICommentPresenter {
    void loadComments(String comicId, int sortType, int page, String path);

    void postComment(String comicId, Integer rating, String content);
}
