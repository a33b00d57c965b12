/*
 * Receives a response wrapping a banner list, plus the inherited error callback.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface BannerListView extends BaseView {
    void onBannerList(Bean<List<BannerInfo>> bean);
}
