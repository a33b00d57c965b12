package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

/** The reader: ChapterPresenter's page and text, ChapterPresenter2's chapters. */
public interface ChapterView extends BaseView {
    void onChapter(Bean<Page> bean);

    void onChapterText(Bean<String> bean);

    void showChapter(Bean<ChapterDetails> bean);

    void showNextChapter(Bean<ChapterDetails> bean);

    void showPrefetchResult(Bean<ChapterDetails> bean);

    void showReadRecord(Bean bean);
}
