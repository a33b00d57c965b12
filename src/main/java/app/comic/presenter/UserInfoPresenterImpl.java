/*
 * Saves the profile text fields and the avatar reference through UserModel and hands the raw
 * responses to a UserInfoView. Both requests are enqueued with the presenter's tag, and every
 * outcome, success or error, reaches the view through callView. The view inspects the response
 * code itself.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.UserModelContract;
import app.comic.model.UserModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ResultCallback;
import app.comic.main.mvvm.contract.UserInfoPresenter;
import app.comic.main.mvvm.contract.UserInfoView;

public class UserInfoPresenterImpl extends BasePresenter<UserInfoView, UserModelContract> implements UserInfoPresenter {

    @Override
    public BaseModel createModel() {
        // The base presenter keeps this as model, which both methods cast to UserModel.
        return new UserModel();
    }

    @Override
    public void saveProfile(String username, int sex, String sign) {
        // sex goes as an int form field; username, sex and sign are not checked here.
        AppUtils.enqueue(tag, ((UserModel) model).api.saveProfile(username, sex, sign), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                callView(() -> view.onProfileSaved(data));
            }

            @Override
            public void onError(Throwable t) {
                callView(() -> view.showError(t));
            }
        });
    }

    @Override
    public void saveAvatar(String thumb) {
        AppUtils.enqueue(tag, ((UserModel) model).api.saveAvatar(thumb), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                // A successful saveAvatar request is reported as onAvatarUploaded, whatever code
                // the Bean carries.
                callView(() -> view.onAvatarUploaded(data));
            }

            @Override
            public void onError(Throwable t) {
                callView(() -> view.showError(t));
            }
        });
    }
}
