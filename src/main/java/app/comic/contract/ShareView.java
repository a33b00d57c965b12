/*
 * Receives the untyped share result, plus the inherited error callbacks.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface ShareView extends BaseView {
    void onShareResult(Bean bean);
}
