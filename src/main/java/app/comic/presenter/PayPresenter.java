/*
 * Fetches purchase options and creates pay orders for a PayView. createModel creates three
 * holders, payItems, payResult and h5Pay, each observed under lifecycleOwner and relayed to
 * view.onPayItems, view.onPayResult or view.onH5Pay through runOnView. loadPayItems posts the
 * option list into payItems. createPayOrder posts its order response into h5Pay, which is how the
 * view gets the H5Pay data.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.H5Pay;
import com.lanvotix.comic.mvvm.model.bean.PayItem;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.PayModelContract;
import app.comic.contract.PayView;
import app.comic.contract.IPayPresenter;
import app.comic.model.PayModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class PayPresenter extends BasePresenter<PayView, PayModelContract> implements IPayPresenter {
    public ObservableLiveData<Bean<List<PayItem>>> payItems;
    public ObservableLiveData<Bean<String>> payResult;
    public ObservableLiveData<Bean<H5Pay>> h5Pay;

    @Override
    public BaseModel createModel() {
        payItems = new ObservableLiveData<>();
        payItems.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onPayItems(bean);
            });
        });

        payResult = new ObservableLiveData<>();
        payResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onPayResult(bean);
            });
        });

        h5Pay = new ObservableLiveData<>();
        h5Pay.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onH5Pay(bean);
            });
        });

        return new PayModel();
    }

    @Override
    public void loadPayItems(int type) {
        // type passes unchanged to getPayItems. A failure goes to view.onError and leaves payItems
        // as it was.
        AppUtils.subscribe(context, ((PayModel) model).api.getPayItems(type), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                payItems.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void createPayOrder(int price, String payType) {
        // price is an int and payType a string, and both are sent as given. The successful
        // response is cast to a Bean and delivered through h5Pay, so the view handles it in
        // onH5Pay.
        AppUtils.subscribe(context, ((PayModel) model).api.createPayOrder(price, payType), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                h5Pay.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
