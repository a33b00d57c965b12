/*
 * Receives separate string responses for adding a favorite and for removing one.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface FavoriteView extends BaseView {
    void onFavoriteAdded(Bean<String> bean);

    void onFavoriteRemoved(Bean<String> bean);
}
