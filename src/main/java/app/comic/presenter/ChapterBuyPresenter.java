/*
 * Buys one chapter through ComicChapterModel and reports the outcome to a ChapterBuyView. On code
 * 200 it marks the chapter as bought in place and posts an event before the view gets the
 * response. Errors are forwarded through runOnView.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.shulin.tool.bean.Bean;

import app.comic.contract.ChapterBuyView;
import app.comic.contract.ComicModelContract;
import app.comic.model.ComicChapterModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

public class ChapterBuyPresenter extends BasePresenter<ChapterBuyView, ComicModelContract> {

    @Override
    public BaseModel createModel() {
        // The base presenter stores this as model, which is why buy can cast model to
        // ComicChapterModel.
        return new ComicChapterModel();
    }

    public void buy(ChapterList chapter) {
        AppUtils.requestBuy(context, ((ComicChapterModel) model).api.buyChapter(chapter.getChapter_id()), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean bean) {
                if (bean.getCode() == 200) {
                    // Changes the caller's own ChapterList object, so any list holding it sees the
                    // chapter as bought without a reload.
                    chapter.setIs_buy(1);
                    // The payload joins work and chapter ids with a slash; for example, work "12"
                    // and chapter "5" give "12/5".
                    AppUtils.post(new EventMessage(114, chapter.getWork_id() + "/" + chapter.getChapter_id()));
                }
                // Runs for every response, including non-200 codes, so the view has to check the
                // code itself.
                runOnView(() -> view.onChapterBought(bean));
            }

            @Override
            public void onError(Throwable t) {
                runOnView(() -> view.onError(t));
            }
        });
    }
}
