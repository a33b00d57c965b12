/*
 * Receives one page of entries and a banner list as separate responses, plus inherited error
 * callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface ComicHomeView extends BaseView {
    void showComicPage(Bean<Page> bean);

    void showBanners(Bean<List<BannerInfo>> bean);
}
