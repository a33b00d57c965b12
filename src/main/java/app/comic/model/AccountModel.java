/*
 * Declares Retrofit endpoints for account info, token refresh, the login variants, verification
 * codes, phone binding, password changes, security info, account cancel, comments and sharing. The
 * client is built once through the base model's create. Each method only returns an unexecuted
 * Call: presenters reach it through the public api field and run it, as SendCodeViewModel does
 * with sendCode through AppUtils.enqueue. Every response comes back wrapped in a Bean, and the
 * caller checks its code.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.SafeInfo;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.lanvotix.comic.mvvm.model.bean.comment.CommentList;
import com.shulin.tool.bean.Bean;

import app.comic.contract.AccountModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public class AccountModel extends BaseModel implements AccountModelContract {
    /**
     * Built when the model is constructed. Presenters cast their model to AccountModel to reach
     * it.
     */
    public final Api api = create(Api.class);

    public interface Api {
        @GET("user/info")
        Call<Bean<UserInfo>> refreshUserInfo();

        /**
         * FormUrlEncoded is required on each method that takes Field parameters, because Retrofit
         * rejects a Field without it.
         */
        @FormUrlEncoded
        @POST("user/refreshToken")
        Call<Bean<String>> refreshToken(@Field("refresh_token") String refreshToken);

        @FormUrlEncoded
        @POST("user/loginByCode")
        Call<Bean<UserInfo>> loginByCode(@Field("mobile") String mobile, @Field("code") String code);

        @FormUrlEncoded
        @POST("user/loginByPassword")
        Call<Bean<UserInfo>> loginByPassword(@Field("mobile") String mobile, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/loginByOneKey")
        Call<Bean<UserInfo>> loginByOneKey(@Field("token") String token);

        @FormUrlEncoded
        @POST("user/loginByThirdParty")
        Call<Bean<UserInfo>> loginByThirdParty(@Field("code") String code, @Field("openid") String openId);

        /**
         * The request behind SendCodeViewModel.sendCode; the scene string is passed through
         * unchanged as a form field.
         */
        @FormUrlEncoded
        @POST("sms/send")
        Call<Bean> sendCode(@Field("mobile") String mobile, @Field("scene") String scene);

        /**
         * The form fields follow the argument order of BindPhonePresenter.bindPhone: mobile,
         * password, code.
         */
        @FormUrlEncoded
        @POST("user/bindPhone")
        Call<Bean> bindPhone(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

        @FormUrlEncoded
        @POST("user/resetPassword")
        Call<Bean> resetPassword(@Field("password") String password, @Field("code") String code);

        @FormUrlEncoded
        @POST("user/setPassword")
        Call<Bean> setPassword(@Field("password") String password);

        @FormUrlEncoded
        @POST("user/updatePassword")
        Call<Bean> updatePassword(@Field("old_password") String oldPassword, @Field("new_password") String newPassword);

        @FormUrlEncoded
        @POST("user/unbindAccount")
        Call<Bean> unbindAccount(@Field("password") String password);

        /**
         * Takes no arguments; the security info is returned as SafeInfo inside the Bean.
         */
        @GET("user/safeInfo")
        Call<Bean<SafeInfo>> loadSafeInfo();

        /**
         * A POST with no FormUrlEncoded and no fields, so the request carries no form body.
         */
        @POST("user/cancel")
        Call<Bean> cancel();

        /**
         * The path value is put into the URL, so this one method reaches any "{path}/list"
         * endpoint. For example, path "comment", comicId "7", sort 1 and page 2 request
         * comment/list?comic_id=7&sort=1&page=2. Encoding is left at its default of false, so a
         * slash inside path is escaped rather than starting a new segment.
         */
        @GET("{path}/list")
        Call<Bean<List<CommentList>>> getComments(@Path("path") String path, @Query("comic_id") String comicId, @Query("sort") int sort, @Query("page") int page);

        /**
         * rating is a boxed Integer, and Retrofit leaves out a Field whose value is null, so a
         * comment can be posted with content and no rating.
         */
        @FormUrlEncoded
        @POST("comment/add")
        Call<Bean> postComment(@Field("comic_id") String comicId, @Field("rating") Integer rating, @Field("content") String content);

        @FormUrlEncoded
        @POST("comment/like")
        Call<Bean> likeComment(@Field("comment_id") String commentId);

        @FormUrlEncoded
        @POST("comment/unlike")
        Call<Bean> unlikeComment(@Field("comment_id") String commentId);

        @FormUrlEncoded
        @POST("user/share")
        Call<Bean> shareContent(@Field("title") String title, @Field("content") String content, @Field("url") String url);
    }
}
