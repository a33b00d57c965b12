/*
 * Robolectric tests that drive presenters, created by AppUtils.create for a View activity, against
 * the server Env starts. The View implements four view contracts and appends the results it
 * records to got. take waits until something arrives and removes the oldest entry, so each
 * assertion consumes one callback in arrival order; code reads the code of a Bean result.
 */
package app.comic.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.lanvotix.comic.Env;
import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.lanvotix.comic.mvvm.model.bean.message.MyInfo;
import com.shulin.tool.bean.Bean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.comic.config.AppConfig;
import app.comic.contract.ChapterView;
import app.comic.contract.LogoutView;
import app.comic.contract.PhoneLoginView;
import app.comic.contract.UserInfoView;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends Env {
    public static class View extends FragmentActivity implements ChapterView, PhoneLoginView, UserInfoView, LogoutView {
        final List<Object> got = new CopyOnWriteArrayList<>();
        public void onError(Throwable t) { got.add(t); }
        public void showChapter(Bean<ChapterDetails> bean) { got.add(bean); }
        public void showLoginResult(Bean<UserInfo> bean) { got.add(bean); }
        public void onUserInfo(Bean<MyInfo> bean) { got.add(bean); }
        public void onLogout(Bean bean) { got.add(bean); }
        public void onChapter(Bean<Page> bean) {}
        public void onChapterText(Bean<String> bean) {}
        public void showNextChapter(Bean<ChapterDetails> bean) {}
        public void showPrefetchResult(Bean<ChapterDetails> bean) {}
        public void showReadRecord(Bean bean) {}
    }

    View view;

    @Before
    public void setUp() {
        view = open(View.class, null);
    }

    Object take() {
        await(() -> !view.got.isEmpty());
        return view.got.remove(0);
    }

    int code() {
        // Fails with ClassCastException if the oldest entry is a Throwable rather than a Bean.
        return ((Bean) take()).getCode();
    }

    @Test
    public void aChapterIsCachedOnlyAfterCode200() throws Exception {
        ChapterPresenter2 p = AppUtils.create(view, ChapterPresenter2.class);
        p.loadChapter("1", "103");
        assertEquals(403, code());
        p.loadChapter("1", "103");
        assertEquals(403, code());
        // Two 403 loads make two server hits, so a refused chapter is fetched anew each time.
        assertEquals(2, server.hits("chapter/detail"));
        p.loadChapter("1", "101");
        assertEquals(200, code());
        p.loadChapter("1", "101");
        assertEquals(200, code());
        // Two 200 loads add only one hit, so the second successful load came from the cache.
        assertEquals(3, server.hits("chapter/detail"));
    }

    @Test
    public void aFailedCallReachesOnError() throws Exception {
        // With the server stopped the call cannot connect, and the failure must arrive through
        // onError as a Throwable.
        server.stop();
        UserInfoPresenter p = AppUtils.create(view, UserInfoPresenter.class);
        p.loadUserInfo();
        assertTrue(take() instanceof Throwable);
    }

    @Test
    public void theTokenGoesWithEachCallAnd401Or402PostsItsEvent() throws Exception {
        // A token the server does not accept yields code 401 on the user info call.
        AppConfig.accessToken = "stale";
        UserInfoPresenter info = AppUtils.create(view, UserInfoPresenter.class);
        info.loadUserInfo();
        assertEquals(401, code());
        PhoneLoginPresenter login = AppUtils.create(view, PhoneLoginPresenter.class);
        // Drops anything recorded so far so that the next take returns the login result.
        view.got.clear();
        login.loginByPassword("13800000001", "123456");
        assertEquals(200, code());
        info.loadUserInfo();
        assertEquals(200, code());
        AppUtils.create(view, LogoutPresenter.class).logout();
        assertEquals(200, code());
        info.loadUserInfo();
        assertEquals(402, code());
        // The codes posted on the event bus over the test must be exactly 401, 103 and 402, in
        // that order.
        assertEquals(List.of(401, 103, 402), events);
    }

    @Test
    public void aLoginWithACodeTheServerDidNotIssueGetsItsError() throws Exception {
        PhoneLoginPresenter login = AppUtils.create(view, PhoneLoginPresenter.class);
        view.got.clear();
        login.loginByCode("13800000001", "123456");
        // A rejected code login surfaces as a Throwable carrying the server's error message.
        assertEquals("验证码错误或已失效", ((Throwable) take()).getMessage());
    }
}
