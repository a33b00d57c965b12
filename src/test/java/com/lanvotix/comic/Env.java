package com.lanvotix.comic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import java.util.function.BooleanSupplier;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import server.ComicServer;

public final class Env {
    public static ComicServer server;

    public static ComicServer start() throws Exception {
        server = ComicServer.start("127.0.0.1", 0);
        AppConfig.baseUrl = server.url();
        AppConfig.userId = "";
        AppConfig.accessToken = "";
        AppConfig.userInfo = null;
        AppConfig.cache.clear();
        return server;
    }

    public static void stop() {
        server.stop();
    }

    public static UserInfo login(String mobile, String password) throws Exception {
        Bean<UserInfo> bean = new AccountModel().api.loginByPassword(mobile, password).execute().body();
        AppConfig.userInfo = bean.getData();
        AppConfig.userId = AppConfig.userInfo.getId();
        AppConfig.accessToken = AppConfig.userInfo.getAccess_token();
        AppConfig.userLiveData.setValue(bean);
        return AppConfig.userInfo;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("no answer in time", condition.getAsBoolean());
    }
}
