/*
 * Checks feedback validation and submission: content under ten characters and a five-digit contact
 * are refused locally with no user/feedback request, and a valid pair is sent once and closes the
 * screen.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.assertEquals;

import com.lanvotix.comic.Env;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends Env {
    @Test
    public void shortInputIsRefusedAndValidFeedbackIsSentAndCloses() {
        FeedbackActivity activity = open(FeedbackActivity.class, null);
        // "too short" is 9 characters, one under the limit.
        activity.binding.contentInput.setText("too short");
        activity.binding.submitButton.performClick();
        assertToast("亲亲的意见反馈内容不得少于10个字哦～");
        activity.binding.contentInput.setText("the reader skips pages");
        activity.binding.contactInput.setText("12345");
        activity.binding.submitButton.performClick();
        assertToast("大侠稍等，还没留个联系方式呢！");
        assertEquals(0, server.hits("user/feedback"));
        activity.binding.contactInput.setText("13800000000");
        activity.binding.submitButton.performClick();
        await(activity::isFinishing);
        assertEquals(1, server.hits("user/feedback"));
    }
}
