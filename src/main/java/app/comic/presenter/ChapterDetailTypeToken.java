package app.comic.presenter;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.shulin.tool.bean.Bean;

import app.tool.base.ResultCallback;

// Carries the generic type for JSON conversion; the callback argument is not used.
public class ChapterDetailTypeToken extends TypeToken<Bean<ChapterDetails>> {
    public ChapterDetailTypeToken(ResultCallback<Bean<ChapterDetails>> resultCallback) {

    }
}
