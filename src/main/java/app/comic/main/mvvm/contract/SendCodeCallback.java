/*
 * View side of sending a verification code, which receives the raw server response.
 */
package app.comic.main.mvvm.contract;

import com.shulin.tool.bean.Bean;

import app.comic.contract.BaseView;

public interface SendCodeCallback extends BaseView {
    void onSendCodeResult(Bean response);
}
