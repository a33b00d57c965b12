/*
 * Receives the sign-in status and the result of the sign-in action as separate responses.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.SignIn;
import com.shulin.tool.bean.Bean;

public interface SignInView extends BaseView {
    void onSignInStatus(Bean<SignIn> bean);

    void onSignInResult(Bean<SignIn> bean);
}
