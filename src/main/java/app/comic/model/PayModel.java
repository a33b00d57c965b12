/*
 * Declares the pay-item list and order-creation endpoints. createPayOrder posts the price as an
 * int and the pay type as a string, and gets back an H5Pay payload in the Bean.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.H5Pay;
import com.lanvotix.comic.mvvm.model.bean.PayItem;
import com.shulin.tool.bean.Bean;

import app.comic.contract.PayModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public class PayModel extends BaseModel implements PayModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("pay/items")
        Call<Bean<List<PayItem>>> getPayItems(@Query("type") int type);

        @FormUrlEncoded
        @POST("pay/order")
        Call<Bean<H5Pay>> createPayOrder(@Field("price") int price, @Field("pay_type") String payType);
    }
}
