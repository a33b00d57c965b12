/*
 * Loads user info as MyInfo for a UserInfoView. createModel creates the userInfo holder with an
 * observer bound to lifecycleOwner that forwards each posted Bean to view.onUserInfo through
 * runOnView. loadUserInfo fills that holder from getUserInfo.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.message.MyInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.UserInfoView;
import app.comic.contract.IUserInfoPresenter;
import app.comic.contract.UserModelContract;
import app.comic.model.UserModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class UserInfoPresenter extends BasePresenter<UserInfoView, UserModelContract> implements IUserInfoPresenter {
    public ObservableLiveData<Bean<MyInfo>> userInfo;

    @Override
    public BaseModel createModel() {
        userInfo = new ObservableLiveData<>();

        userInfo.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onUserInfo(bean);
            });
        });

        return new UserModel();
    }

    @Override
    public void loadUserInfo() {
        // createModel must have run first, because userInfo stays null until then and the success
        // branch posts to it. The model cast expects the UserModel created there.
        AppUtils.subscribe(context, ((UserModel) model).api.getUserInfo(), new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                userInfo.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
