/*
 * Declares the single config GET endpoint, which takes no parameters and is built into the public
 * api field when the model is constructed.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.Config;
import com.shulin.tool.bean.Bean;

import app.comic.contract.ConfigModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.GET;

public class ConfigModel extends BaseModel implements ConfigModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("config")
        Call<Bean<Config>> getConfig();
    }
}
