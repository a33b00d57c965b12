/*
 * Declares Retrofit endpoints for chapter pages, chapter text, and adding or removing a favorite.
 * All of them go through the api field built at construction.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import app.comic.contract.ComicDetailModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ComicDetailModel extends BaseModel implements ComicDetailModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        /**
         * The chapter id is an int here, while ComicChapterModel passes chapter ids as strings.
         */
        @GET("chapter/pages")
        Call<Bean<Page>> getChapter(@Query("id") int id, @Query("start") int start);

        /**
         * The url goes as a query parameter, so Retrofit URL-encodes it into the request's query
         * string.
         */
        @GET("chapter/text")
        Call<Bean<String>> getChapterText(@Query("url") String url);

        @FormUrlEncoded
        @POST("favorite/add")
        Call<Bean<String>> addFavorite(@Field("comic_id") String comicId);

        @FormUrlEncoded
        @POST("favorite/remove")
        Call<Bean<String>> removeFavorite(@Field("comic_id") String comicId);
    }
}
