/*
 * Receives the loaded list of works wrapped in one response, plus errors.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface ComicListView extends BaseView {
    void showComicList(Bean<List<Comic>> bean);
}
