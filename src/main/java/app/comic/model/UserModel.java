package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.SignIn;
import com.lanvotix.comic.mvvm.model.bean.Task;
import com.lanvotix.comic.mvvm.model.bean.message.MyInfo;
import com.shulin.tool.bean.Bean;

import app.comic.contract.UserModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The signed-in user's own things: their page, sign-in, tasks, feedback and logout. */
public class UserModel extends BaseModel implements UserModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("user/myInfo")
        Call<Bean<MyInfo>> getUserInfo();

        @GET("signIn/status")
        Call<Bean<SignIn>> getSignInStatus();

        @POST("signIn")
        Call<Bean<SignIn>> signIn();

        @GET("task/list")
        Call<Bean<Task>> getTasks();

        /** The reply's data is the coins rewarded. */
        @FormUrlEncoded
        @POST("task/reward")
        Call<Bean<Integer>> claimTaskReward(@Field("flag") String flag);

        @FormUrlEncoded
        @POST("user/feedback")
        Call<Bean> submitFeedback(@Field("content") String content, @Field("contact") String contact);

        @POST("user/logout")
        Call<Bean> logout();
    }
}
