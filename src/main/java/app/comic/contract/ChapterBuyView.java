/*
 * Receives one untyped response through onChapterBought, plus inherited error callbacks.
 */
package app.comic.contract;

import com.shulin.tool.bean.Bean;

public interface ChapterBuyView extends BaseView {
    void onChapterBought(Bean bean);
}
