/*
 * Loads a window of comic pages for a PageListView. createModel creates the pages holder and an
 * observer bound to lifecycleOwner that forwards each posted Bean to view.onPageList through
 * runOnView. loadPageList fills that holder from getPageList.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicModelContract;
import app.comic.contract.PageListView;
import app.comic.contract.IPageListPresenter;
import app.comic.model.ComicModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class PageListPresenter extends BasePresenter<PageListView, ComicModelContract> implements IPageListPresenter {

    public ObservableLiveData<Bean<Page>> pages;

    @Override
    public BaseModel createModel() {
        pages = new ObservableLiveData<>();
        pages.observe(lifecycleOwner, bean -> runOnView(() -> {
            view.onPageList(bean);
        }));

        return new ComicModel();
    }

    @Override
    public void loadPageList(int start, int len) {
        // No paging state is kept here. The caller supplies start and len for every call, and each
        // successful result is posted to pages separately.
        AppUtils.subscribe(context, ((ComicModel) model).api.getPageList(start, len), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                pages.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
