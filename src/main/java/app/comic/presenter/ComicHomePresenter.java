/*
 * Feeds a home screen with a paged comic listing and a banner list, each from its own request
 * through the ComicChapterModel api. createModel creates comicPage and banners and subscribes the
 * ComicHomeView to them, so it must run before either loader. Replies are posted unchanged, and
 * failures from either request go to view.showError.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicHomeContract;
import app.comic.contract.ComicHomeView;
import app.comic.contract.ComicModelContract;
import app.comic.model.ComicChapterModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class ComicHomePresenter
        extends BasePresenter<ComicHomeView, ComicModelContract>
        implements ComicHomeContract {

    public ObservableLiveData<Bean<Page>> comicPage;
    public ObservableLiveData<Bean<List<BannerInfo>>> banners;

    @Override
    public BaseModel createModel() {
        comicPage = new ObservableLiveData<>();
        comicPage.observe(lifecycleOwner, bean -> {
            callView(() -> view.showComicPage(bean));
        });
        banners = new ObservableLiveData<>();
        banners.observe(lifecycleOwner, bean -> {
            callView(() -> view.showBanners(bean));
        });
        return new ComicChapterModel();
    }

    @Override
    public void loadComicPage(String type, int pageNo, int pageSize) {
        AppUtils.enqueue(tag, ((ComicChapterModel)model).api.loadComicPage(type, pageNo, pageSize), new ResultCallback<Bean<Page>>() {
            @Override
            public void onSuccess(Bean<Page> data) {
                comicPage.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    @Override
    public void loadBanners() {
        // Independent of loadComicPage; the two requests may overlap, and each reply lands in its
        // own field.
        AppUtils.enqueue(tag, ((ComicChapterModel)model).api.loadBanners(), new ResultCallback<Bean<List<BannerInfo>>>() {
            @Override
            public void onSuccess(Bean<List<BannerInfo>> data) {
                banners.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
