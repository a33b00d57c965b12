package app.comic.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.lanvotix.comic.mvvm.model.bean.message.MyInfo;
import com.shulin.tool.bean.Bean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.comic.config.AppConfig;
import app.comic.contract.ChapterView;
import app.comic.contract.LogoutView;
import app.comic.contract.PhoneLoginView;
import app.comic.contract.UserInfoView;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;
import server.ComicServer;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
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

    ComicServer server;
    View view;
    final List<Integer> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(EventMessage event) { events.add(event.code); }

    @Before
    public void setUp() throws Exception {
        server = ComicServer.start("127.0.0.1", 0);
        AppConfig.baseUrl = server.url();
        AppConfig.accessToken = "";
        AppConfig.cache.clear();
        view = Robolectric.buildActivity(View.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    Object take() throws InterruptedException {
        for (int i = 0; i < 500 && view.got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no reply", view.got.isEmpty());
        return view.got.remove(0);
    }

    int code() throws InterruptedException {
        return ((Bean) take()).getCode();
    }

    @Test
    public void aChapterIsCachedOnlyAfterCode200() throws Exception {
        ChapterPresenter2 p = AppUtils.create(view, ChapterPresenter2.class);
        p.loadChapter("1", "103");
        assertEquals(403, code());
        p.loadChapter("1", "103");
        assertEquals(403, code());
        assertEquals(2, server.hits("chapter/detail"));
        p.loadChapter("1", "101");
        assertEquals(200, code());
        p.loadChapter("1", "101");
        assertEquals(200, code());
        assertEquals(3, server.hits("chapter/detail"));
    }

    @Test
    public void aFailedCallReachesOnError() throws Exception {
        server.stop();
        UserInfoPresenter p = AppUtils.create(view, UserInfoPresenter.class);
        p.loadUserInfo();
        assertTrue(take() instanceof Throwable);
    }

    @Test
    public void theTokenGoesWithEachCallAnd401Or402PostsItsEvent() throws Exception {
        AppConfig.accessToken = "stale";
        UserInfoPresenter info = AppUtils.create(view, UserInfoPresenter.class);
        info.loadUserInfo();
        assertEquals(401, code());
        PhoneLoginPresenter login = AppUtils.create(view, PhoneLoginPresenter.class);
        view.got.clear();
        login.loginByPassword("13800000001", "123456");
        assertEquals(200, code());
        info.loadUserInfo();
        assertEquals(200, code());
        AppUtils.create(view, LogoutPresenter.class).logout();
        assertEquals(200, code());
        info.loadUserInfo();
        assertEquals(402, code());
        assertEquals(List.of(401, 103, 402), events);
    }

    @Test
    public void aLoginWithACodeTheServerDidNotIssueGetsItsError() throws Exception {
        PhoneLoginPresenter login = AppUtils.create(view, PhoneLoginPresenter.class);
        view.got.clear();
        login.loginByCode("13800000001", "123456");
        assertEquals("验证码错误或已失效", ((Throwable) take()).getMessage());
    }
}
