/*
 * Declares Retrofit GET endpoints for paged system messages, paged interaction messages and
 * message detail. They are built into the api field at construction.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.message.InteractMessage;
import com.lanvotix.comic.mvvm.model.bean.message.MessageList;
import com.lanvotix.comic.mvvm.model.bean.message.SystemMessage;
import com.shulin.tool.bean.Bean;

import app.comic.contract.MessageModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class MessageModel extends BaseModel implements MessageModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        /**
         * Both message lists page with start and len and share the MessageList wrapper; they
         * differ only in element type.
         */
        @GET("message/system")
        Call<Bean<MessageList<SystemMessage>>> getSystemMessages(@Query("start") int start, @Query("len") int len);

        @GET("message/interact")
        Call<Bean<MessageList<InteractMessage>>> getInteractMessages(@Query("start") int start, @Query("len") int len);

        /**
         * The data is typed Object, so turning the detail body into a concrete type is left to the
         * caller.
         */
        @GET("message/detail")
        Call<Bean<Object>> getMessageDetail(@Query("type") String type);
    }
}
