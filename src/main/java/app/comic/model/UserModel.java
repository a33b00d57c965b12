/*
 * Declares Retrofit endpoints for the user's info, daily sign-in, tasks and their rewards,
 * feedback, logout and profile writes. UserInfoPresenterImpl drives saveProfile and saveAvatar,
 * casting its model to UserModel to reach api.
 */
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

public class UserModel extends BaseModel implements UserModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("user/myInfo")
        Call<Bean<MyInfo>> getUserInfo();

        @GET("signIn/status")
        Call<Bean<SignIn>> getSignInStatus();

        /**
         * A POST with no FormUrlEncoded and no fields, so it sends no form body; logout works the
         * same way.
         */
        @POST("signIn")
        Call<Bean<SignIn>> signIn();

        @GET("task/list")
        Call<Bean<Task>> getTasks();

        /**
         * The reward comes back as an Integer in the Bean's data.
         */
        @FormUrlEncoded
        @POST("task/reward")
        Call<Bean<Integer>> claimTaskReward(@Field("flag") String flag);

        @FormUrlEncoded
        @POST("user/feedback")
        Call<Bean> submitFeedback(@Field("content") String content, @Field("contact") String contact);

        @POST("user/logout")
        Call<Bean> logout();

        @FormUrlEncoded
        @POST("user/saveProfile")
        Call<Bean> saveProfile(@Field("username") String username, @Field("sex") int sex, @Field("sign") String sign);

        /**
         * thumb is sent as a plain string field, so this call uploads no file.
         */
        @FormUrlEncoded
        @POST("user/saveAvatar")
        Call<Bean> saveAvatar(@Field("thumb") String thumb);
    }
}
