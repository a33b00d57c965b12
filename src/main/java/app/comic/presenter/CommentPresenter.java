/*
 * Loads a comic's comments and posts new comments for a CommentView, using the AccountModel api.
 * createModel wires the comments and commentResult holders to view.onComments and
 * view.onCommentResult through lifecycle-bound observers that run on the view. The two request
 * methods post their raw Bean responses into those holders and send failures to view.onError.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.contract.CommentView;
import app.comic.contract.ICommentPresenter;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class CommentPresenter extends BasePresenter<CommentView, AccountModelContract> implements ICommentPresenter {
    public ObservableLiveData<Bean> comments;
    public ObservableLiveData<Bean> commentResult;

    @Override
    public BaseModel createModel() {
        comments = new ObservableLiveData<>();
        comments.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onComments(bean);
            });
        });

        commentResult = new ObservableLiveData<>();
        commentResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onCommentResult(bean);
            });
        });

        return new AccountModel();
    }

    @Override
    public void loadComments(String comicId, int sortType, int page, String path) {
        // The arguments are reordered here: path goes first to getComments, followed by comicId,
        // sortType and page.
        AppUtils.subscribe(context, ((AccountModel) model).api.getComments(path, comicId, sortType, page), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                comments.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void postComment(String comicId, Integer rating, String content) {
        // rating is a boxed Integer and passes to postComment as given, so a null rating is not
        // rejected here.
        AppUtils.subscribe(context, ((AccountModel) model).api.postComment(comicId, rating, content), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The reply goes to commentResult, not comments, so posting a comment does not by
                // itself refresh the list shown through onComments.
                commentResult.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
