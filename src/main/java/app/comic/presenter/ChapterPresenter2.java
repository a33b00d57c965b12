/*
 * Loads chapter content for three purposes, each posted to its own ObservableLiveData that
 * createModel subscribes to a ChapterView: the chapter being read, the next chapter and a
 * prefetch. The three loaders share one flow. Each builds a key from the work and chapter ids and
 * looks it up in AppConfig.cache; on a hit it converts the stored Bean to a typed
 * Bean<ChapterDetails>, and on a miss it fetches through the ComicChapterModel api and posts the
 * reply. All three build the key the same way and share the cache, so a chapter fetched by any of
 * them is served locally to the others.
 */
package app.comic.presenter;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.shulin.tool.bean.Bean;

import app.util.CacheKeyUtil;
import app.util.AppUtils;
import app.comic.config.AppConfig;
import app.comic.contract.ChapterContract;
import app.comic.contract.ChapterView;
import app.comic.contract.ComicModelContract;
import app.comic.model.ComicChapterModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;
import app.tool.util.JsonUtil;

public class ChapterPresenter2
        extends BasePresenter<ChapterView, ComicModelContract>
        implements ChapterContract {

    public ObservableLiveData<Bean<ChapterDetails>> chapterDetail;
    public ObservableLiveData<Bean<ChapterDetails>> nextChapterDetail;
    public ObservableLiveData<Bean<ChapterDetails>> prefetchResult;
    public ObservableLiveData<Bean> readRecord;
    public ObservableLiveData<Bean> bookmarkState;

    @Override
    public BaseModel createModel() {
        chapterDetail = new ObservableLiveData<>();
        chapterDetail.observe(lifecycleOwner, bean -> {
            callView(() -> view.showChapter(bean));
        });
        prefetchResult = new ObservableLiveData<>();
        prefetchResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showPrefetchResult(bean));
        });
        nextChapterDetail = new ObservableLiveData<>();
        nextChapterDetail.observe(lifecycleOwner, bean -> {
            callView(() -> view.showNextChapter(bean));
        });
        readRecord = new ObservableLiveData<>();
        readRecord.observe(lifecycleOwner, bean -> {
            callView(() -> view.showReadRecord(bean));
        });
        bookmarkState = new ObservableLiveData<>();
        bookmarkState.observe(lifecycleOwner, bean -> {
            callView(() -> view.showReadRecord(bean));
        });
        return new ComicChapterModel();
    }

    // Each chapter loader serves from the shared cache when it can;
    // only responses with code 200 are put into the cache.
    @Override
    public void loadChapter(String workId, String chapterId) {
        // Same key form as the other two loaders. For example, prefetchChapter("5", "12") stores
        // the chapter under the key that a later loadChapter("5", "12") finds, so the second call
        // posts at once with no request.
        String key = CacheKeyUtil.buildKey(workId, "", chapterId);
        Bean content = AppConfig.cache.get(key);
        if (content != null) {
            // The cache holds an untyped Bean, so JsonUtil.convert with an anonymous TypeToken
            // subclass rebuilds the Bean<ChapterDetails> shape that the view's handler takes.
            chapterDetail.postValue(JsonUtil.convert(content,
                    new TypeToken<Bean<ChapterDetails>>(){}));
        } else {
            AppUtils.enqueue(tag, ((ComicChapterModel)model).api.getChapter(workId, chapterId), new ResultCallback<Bean<ChapterDetails>>() {
                @Override
                public void onSuccess(Bean<ChapterDetails> data) {
                    // A non-200 reply is still posted to the view but is left out of the cache, so
                    // the next call for the same chapter goes to the network again.
                    if (data.getCode() == 200) {
                        AppConfig.cache.put(key, data);
                    }
                    // ChapterDetailTypeToken gives the same target type as the anonymous token on
                    // the cache path, so both paths post the same shape.
                    chapterDetail.postValue(JsonUtil.convert(data,
                            new ChapterDetailTypeToken(this)));
                }

                @Override
                public void onError(Throwable t) {
                    view.showError(t);
                }
            });
        }
    }

    /**
     * Same flow as loadChapter, except that results go to nextChapterDetail and
     * view.showNextChapter, so loading ahead does not replace the value held by chapterDetail.
     */
    @Override
    public void loadNextChapter(String workId, String chapterId) {
        String key = CacheKeyUtil.buildKey(workId, "", chapterId);
        Bean content = AppConfig.cache.get(key);
        if (content != null) {
            nextChapterDetail.postValue(JsonUtil.convert(content,
                    new TypeToken<Bean<ChapterDetails>>(){}));
        } else {
            AppUtils.enqueue(tag, ((ComicChapterModel)model).api.getChapter(workId, chapterId), new ResultCallback<Bean<ChapterDetails>>() {
                @Override
                public void onSuccess(Bean<ChapterDetails> data) {
                    if (data.getCode() == 200) {
                        AppConfig.cache.put(key, data);
                    }
                    // NextChapterTypeToken targets the same Bean<ChapterDetails> type as the cache
                    // path above.
                    nextChapterDetail.postValue(JsonUtil.convert(data,
                            new NextChapterTypeToken(this)));
                }

                @Override
                public void onError(Throwable t) {
                    view.showError(t);
                }
            });
        }
    }

    /**
     * Differs from loadChapter only in posting to prefetchResult, which reaches
     * view.showPrefetchResult. On a 200 reply it also fills the cache that the other two loaders
     * read.
     */
    @Override
    public void prefetchChapter(String workId, String chapterId) {
        String key = CacheKeyUtil.buildKey(workId, "", chapterId);
        Bean content = AppConfig.cache.get(key);
        if (content != null) {
            prefetchResult.postValue(JsonUtil.convert(content,
                    new TypeToken<Bean<ChapterDetails>>(){}));
        } else {
            AppUtils.enqueue(tag, ((ComicChapterModel)model).api.getChapter(workId, chapterId), new ResultCallback<Bean<ChapterDetails>>() {
                @Override
                public void onSuccess(Bean<ChapterDetails> data) {
                    if (data.getCode() == 200) {
                        AppConfig.cache.put(key, data);
                    }
                    // PrefetchChapterTypeToken targets the same Bean<ChapterDetails> type as the
                    // cache path above.
                    prefetchResult.postValue(JsonUtil.convert(data,
                            new PrefetchChapterTypeToken(this)));
                }

                @Override
                public void onError(Throwable t) {
                    view.showError(t);
                }
            });
        }
    }
}
