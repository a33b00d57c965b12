/*
 * Receives the untyped logout response, plus the inherited error callbacks.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface LogoutView extends BaseView {
    void onLogout(Bean bean);
}
