/*
 * Receives a work's details and its chapter list as two separate responses, plus inherited error
 * callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.shulin.tool.bean.Bean;

import java.util.List;

public interface ComicDetailView extends BaseView {
    void showComic(Bean<Comic> bean);

    void showChapters(Bean<List<ChapterList>> bean);
}
