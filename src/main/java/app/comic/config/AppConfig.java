package app.comic.config;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import com.lanvotix.comic.mvvm.model.bean.AD;
import com.lanvotix.comic.mvvm.model.bean.Config;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import java.util.HashMap;
import java.util.Map;

/** What the app keeps in memory while it runs. */
public class AppConfig {
    /** The server's address: a setting (system property "comic.server"), read when the first call is made. */
    public static String baseUrl = System.getProperty("comic.server", "http://localhost:8080/");
    /** The agreement pages the server serves (settings, like baseUrl). */
    public static String userAgreementUrl = baseUrl + "page/user_agreement";
    public static String privacyPolicyUrl = baseUrl + "page/privacy_policy";
    public static String rechargeAgreementUrl = baseUrl + "page/recharge_agreement";
    public static String userId = "";
    public static String accessToken = "";
    public static UserInfo userInfo;
    public static final MutableLiveData<Bean<UserInfo>> userLiveData = new MutableLiveData<>();
    /** Replies kept by key (chapters answered with code 200). */
    public static final Map<String, Bean> cache = new HashMap<>();
    public static Config config = new Config();
    public static AD ad;
    /** The splash ad loaded at start, shown by SplashActivity. */
    public static TTSplashAd splashAd;
    /** The main screen's content size (px), measured when it is laid out. */
    public static int contentWidth;
    public static int contentHeight;
    /** The path of the comment calls on the server (a setting). */
    public static String commentPath = "comment";
    /** The number an SMS code was last sent to, and when (ms). */
    public static String lastPhone;
    public static long lastSendTime;
}
