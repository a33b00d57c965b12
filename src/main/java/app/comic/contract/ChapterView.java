/*
 * Receives chapter results; showChapter and showNextChapter must be implemented, while the page,
 * text, prefetch and read-record callbacks default to doing nothing, so an implementer that skips
 * them silently drops those results.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

public interface ChapterView extends BaseView {
    default void onChapter(Bean<Page> bean) {
    }

    default void onChapterText(Bean<String> bean) {
    }

    void showChapter(Bean<ChapterDetails> bean);

    void showNextChapter(Bean<ChapterDetails> bean);

    default void showPrefetchResult(Bean<ChapterDetails> bean) {
    }

    default void showReadRecord(Bean bean) {
    }
}
