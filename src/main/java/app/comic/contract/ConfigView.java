/*
 * Receives the loaded configuration; onConfig is a default alias that forwards straight to
 * onConfigLoaded.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.Config;
import com.shulin.tool.bean.Bean;

public interface ConfigView extends BaseView {
    void onConfigLoaded(Bean<Config> bean);

    default void onConfig(Bean<Config> bean) {
        onConfigLoaded(bean);
    }
}
