/*
 * Receives the pay-item list, a string pay result and an H5Pay payload as three separate
 * responses, with failures going to inherited callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.H5Pay;
import com.lanvotix.comic.mvvm.model.bean.PayItem;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface PayView extends BaseView {
    void onPayItems(Bean<List<PayItem>> bean);

    void onPayResult(Bean<String> bean);

    void onH5Pay(Bean<H5Pay> bean);
}
