/*
 * Declares Retrofit endpoints for comic detail, chapter lists and content, chapter purchase, paged
 * listings by type, the full comic list and the home banners, all built into the public api field.
 * ChapterBuyPresenter runs buyChapter through AppUtils.requestBuy and, on code 200, marks the
 * chapter as bought.
 */
package app.comic.model;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import app.comic.contract.ComicModelContract;
import app.tool.base.BaseModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public class ComicChapterModel extends BaseModel implements ComicModelContract {
    public final Api api = create(Api.class);

    public interface Api {
        @GET("comic/detail")
        Call<Bean<Comic>> loadComic(@Query("id") String id);

        @GET("chapter/list")
        Call<Bean<List<ChapterList>>> loadChapters(@Query("work_id") String workId);

        @GET("chapter/detail")
        Call<Bean<ChapterDetails>> getChapter(@Query("work_id") String workId, @Query("chapter_id") String chapterId);

        /**
         * Takes only the chapter id; ChapterBuyPresenter supplies it from chapter.getChapter_id().
         */
        @FormUrlEncoded
        @POST("chapter/buy")
        Call<Bean> buyChapter(@Field("chapter_id") String chapterId);

        /**
         * Pages with pageNo and pageSize, unlike the start and len parameters used in ComicModel
         * and MessageModel.
         */
        @GET("comic/byType")
        Call<Bean<Page>> loadComicPage(@Query("type") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        @GET("comic/list")
        Call<Bean<List<Comic>>> loadComicList();

        /**
         * The same banner/home path as ComicModel.getBanners, but without the type query.
         */
        @GET("banner/home")
        Call<Bean<List<BannerInfo>>> loadBanners();
    }
}
