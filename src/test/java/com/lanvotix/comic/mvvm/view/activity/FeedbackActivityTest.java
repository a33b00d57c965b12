package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import app.comic.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void shortInputIsRefusedAndValidFeedbackIsSentAndCloses() throws Exception {
        // TODO server stub: placeholder until stubs/server exists
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/feedback", ex -> {
            received.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] body = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
            FeedbackActivity activity = controller.get();
            activity.binding.contentInput.setText("too short");
            activity.binding.submitButton.performClick();
            assertEquals("亲亲的意见反馈内容不得少于10个字哦～", ShadowToast.getTextOfLatestToast());
            activity.binding.contentInput.setText("the reader skips pages");
            activity.binding.contactInput.setText("12345");
            activity.binding.submitButton.performClick();
            assertEquals("大侠稍等，还没留个联系方式呢！", ShadowToast.getTextOfLatestToast());
            activity.binding.contactInput.setText("13800000000");
            activity.binding.submitButton.performClick();
            for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertEquals(List.of("content=the reader skips pages&contact=13800000000"), received);
            controller.destroy();
        } finally {
            server.stop(0);
        }
    }
}
