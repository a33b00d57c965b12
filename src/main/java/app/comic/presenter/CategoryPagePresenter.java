/*
 * Loads the category list and filtered pages of comics for a CategoryPageView. createModel creates
 * two holders, categories and pages. Each has its own lifecycle-bound observer that forwards
 * posted Beans to the matching view method through runOnView. loadCategories and loadPages each
 * run one request through AppUtils.subscribe and post the result only into their own holder, so
 * the two calls are independent and can complete in either order.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.Category;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicModelContract;
import app.comic.contract.CategoryPageView;
import app.comic.contract.ICategoryPagePresenter;
import app.comic.model.ComicModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class CategoryPagePresenter extends BasePresenter<CategoryPageView, ComicModelContract> implements ICategoryPagePresenter {
    public ObservableLiveData<Bean<List<Category>>> categories;
    public ObservableLiveData<Bean<Page>> pages;

    @Override
    public BaseModel createModel() {
        categories = new ObservableLiveData<>();
        categories.observe(lifecycleOwner, bean -> runOnView(() -> view.onCategories(bean)));

        pages = new ObservableLiveData<>();
        pages.observe(lifecycleOwner, bean -> runOnView(() -> view.onPages(bean)));

        return new ComicModel();
    }

    @Override
    public void loadCategories() {
        // The cast Bean is raw, so a result that is not a Bean throws ClassCastException here, and
        // a null result is posted as null.
        AppUtils.subscribe(context, ((ComicModel) model).api.getCategories(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                categories.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void loadPages(int start, int len, int type1, int type2, int read, int status) {
        // All six filter values pass unchanged to getPages. No range or default checking happens
        // here, so any validation of start, len or the type and status filters is up to the caller
        // or the API.
        AppUtils.subscribe(context, ((ComicModel) model).api.getPages(start, len, type1, type2, read, status), new ResultCallback() {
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
