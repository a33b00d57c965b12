/*
 * Stand-in for the QQ SDK (com.tencent): a QQ login that answers at once with the open id of
 * this device's QQ user for the app id, as the real SDK does after the user agrees in QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("openid", "QQ" + appId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
