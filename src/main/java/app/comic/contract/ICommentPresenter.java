package app.comic.contract;

public interface ICommentPresenter {
    void loadComments(String comicId);

    void postComment(String comicId, int rating, String content);
}
