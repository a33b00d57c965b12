/*
 * Declares the single ad-list endpoint, filtered by a position query, as a Retrofit client built
 * at construction and exposed through the public api field.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.AD;
import com.shulin.tool.bean.Bean;

import app.comic.contract.AdModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public class AdModel extends BaseModel implements AdModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("ad/list")
        Call<Bean<List<AD>>> getAds(@Query("position") String position);
    }
}
