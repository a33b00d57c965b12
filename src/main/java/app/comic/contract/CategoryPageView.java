/*
 * Receives two separate results, a category list and a page of entries, each wrapped in a
 * response, plus errors.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.Category;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface CategoryPageView extends BaseView {
    void onCategories(Bean<List<Category>> bean);

    void onPages(Bean<Page> bean);
}
