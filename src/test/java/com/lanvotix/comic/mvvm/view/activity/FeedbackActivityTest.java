package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.assertEquals;

import com.lanvotix.comic.Env;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    @Test
    public void shortInputIsRefusedAndValidFeedbackIsSentAndCloses() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        activity.binding.contentInput.setText("too short");
        activity.binding.submitButton.performClick();
        assertEquals("亲亲的意见反馈内容不得少于10个字哦～", ShadowToast.getTextOfLatestToast());
        activity.binding.contentInput.setText("the reader skips pages");
        activity.binding.contactInput.setText("12345");
        activity.binding.submitButton.performClick();
        assertEquals("大侠稍等，还没留个联系方式呢！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Env.server.hits("user/feedback"));
        activity.binding.contactInput.setText("13800000000");
        activity.binding.submitButton.performClick();
        Env.await(activity::isFinishing);
        assertEquals(1, Env.server.hits("user/feedback"));
        controller.destroy();
    }
}
