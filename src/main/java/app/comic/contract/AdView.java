/*
 * Receives a loaded ad list; onAds is a default alias that forwards to onAdLoaded, so only that
 * one needs implementing.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.AD;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface AdView extends BaseView {
    void onAdLoaded(Bean<List<AD>> bean);

    default void onAds(Bean<List<AD>> bean) {
        onAdLoaded(bean);
    }
}
