/*
 * Starts the app from its launcher intent, accepts the agreement dialog and waits for MainActivity
 * to settle, then prints the visible texts of its window and any showing dialogs. texts walks a
 * view tree depth first, collecting non-empty TextView texts joined by " | ". It skips any view
 * that is not VISIBLE together with all its children.
 */
package com.lanvotix.comic;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanvotix.comic.mvvm.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends Env {
    @SuppressWarnings("unchecked")
    Activity open(Intent intent) throws Exception {
        // Opens whatever activity class the intent's component names, through Env.open.
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static String texts(Window window) {
        List<String> out = new ArrayList<>();
        texts(window.getDecorView(), out);
        return String.join(" | ", out);
    }

    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(text(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_COARSE_LOCATION);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        click(R.id.agree_button);
        Activity main = open(next());
        assertTrue(main instanceof MainActivity);
        String shown = "";
        // Repeats rounds of 50 idle-and-sleep steps, roughly half a second each, until two
        // snapshots in a row are equal; last starts as null, so at least one round always runs.
        for (String last = null; !shown.equals(last); ) {
            last = shown;
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(10);
            }
            shown = "MainActivity shows: " + texts(main.getWindow());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) shown += "\n  a dialog over it: " + texts(dialog.getWindow());
            }
        }
        System.out.println(shown);
        // The config endpoint must be hit exactly once during the whole start-up.
        assertEquals(1, server.hits("config"));
    }
}
