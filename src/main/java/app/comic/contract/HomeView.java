/*
 * Receives a banner list and a recommendation list as two separate responses, plus inherited error
 * callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.Recommend;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface HomeView extends BaseView {
    void onBanners(Bean<List<BannerInfo>> bean);

    void onRecommends(Bean<List<Recommend>> bean);
}
