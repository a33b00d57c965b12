/*
 * Receives comment-list and post results; onComments and onCommentResult take raw responses and
 * forward them unchecked to the typed callbacks, so the payload types must match what those
 * callbacks expect.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.comment.CommentList;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface CommentView extends BaseView {
    void onResult(Bean<Object> result);

    void onCommentsLoaded(Bean<List<CommentList>> result);

    void onCommentPosted(Bean<Object> result);

    default void onComments(Bean result) {
        onCommentsLoaded(result);
    }

    default void onCommentResult(Bean result) {
        onCommentPosted(result);
    }
}
