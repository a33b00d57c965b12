/*
 * Application entry point. onCreate opens the local history database and stores one session in
 * both SpUtils.database and SpUtils.daoSession. The static init sets up analytics and the QQ SDK,
 * and onCreate does not call it. qqListener turns a QQ login result into event 105, which carries
 * the openid.
 */
package com.lanvotix.comic.app;

import android.app.Application;
import android.content.Context;

import com.lanvotix.comic.mvvm.model.bean.dto.DaoMaster;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import app.config.storage.SpUtils;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

public class App extends Application {
    public static final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            AppUtils.post(new EventMessage(105, ((JSONObject) response).optString("openid")));
        }
    };

    public static void init(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        Tencent.createInstance("1110000000", context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.database = SpUtils.daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "comic.db").getWritableDb()).newSession();
    }
}
