/*
 * Declares the GET endpoints for banners, recommendations, categories, and filtered or plain comic
 * pages, all built into the public api field. Every parameter is a query value.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.Category;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.lanvotix.comic.mvvm.model.bean.Recommend;
import com.shulin.tool.bean.Bean;

import app.comic.contract.ComicModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public class ComicModel extends BaseModel implements ComicModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("banner/list")
        Call<Bean<List<BannerInfo>>> getBannerList(@Query("banner") String banner, @Query("start") int start, @Query("len") int len);

        @GET("banner/home")
        Call<Bean<List<BannerInfo>>> getBanners(@Query("type") int type);

        @GET("recommend/list")
        Call<Bean<List<Recommend>>> getRecommends(@Query("index") int index);

        @GET("category/list")
        Call<Bean<List<Category>>> getCategories();

        /**
         * Every filter is a primitive int and cannot be null, so all six values are always sent in
         * the query.
         */
        @GET("comic/filter")
        Call<Bean<Page>> getPages(@Query("start") int start, @Query("len") int len, @Query("type1") int type1,
                                  @Query("type2") int type2, @Query("read") int read, @Query("status") int status);

        /**
         * Uses the same start and len paging as getPages, without the filters.
         */
        @GET("comic/page")
        Call<Bean<Page>> getPageList(@Query("start") int start, @Query("len") int len);
    }
}
