/*
 * Queries the sign-in status and performs a sign-in for a SignInView, both through the UserModel
 * api. createModel creates signInStatus and signInResult, each observed under lifecycleOwner and
 * forwarded to view.onSignInStatus or view.onSignInResult through runOnView. Both holders carry
 * Bean<SignIn>, but they are kept separate so that a status query and the outcome of a sign-in
 * reach different view callbacks.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.SignIn;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.UserModelContract;
import app.comic.contract.SignInView;
import app.comic.contract.ISignInPresenter;
import app.comic.model.UserModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class SignInPresenter extends BasePresenter<SignInView, UserModelContract> implements ISignInPresenter {
    public ObservableLiveData<Bean<SignIn>> signInStatus;
    public ObservableLiveData<Bean<SignIn>> signInResult;

    @Override
    public BaseModel createModel() {
        signInStatus = new ObservableLiveData<>();
        signInStatus.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onSignInStatus(bean);
            });
        });

        signInResult = new ObservableLiveData<>();
        signInResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onSignInResult(bean);
            });
        });

        return new UserModel();
    }

    @Override
    public void loadSignInStatus() {
        // Reads the status only. It does not sign in, and its result never reaches onSignInResult.
        AppUtils.subscribe(context, ((UserModel) model).api.getSignInStatus(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                signInStatus.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void signIn() {
        // Each call sends a fresh sign-in request and posts the reply into signInResult, separate
        // from the status holder.
        AppUtils.subscribe(context, ((UserModel) model).api.signIn(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                signInResult.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
