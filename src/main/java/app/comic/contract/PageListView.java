/*
 * Receives one loaded page wrapped in a response, plus inherited errors.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

public interface PageListView extends BaseView {
    void onPageList(Bean<Page> bean);
}
