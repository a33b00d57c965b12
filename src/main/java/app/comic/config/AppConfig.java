/*
 * Holds app-wide state in mutable static fields that every caller shares: the server address and
 * the page addresses derived from it, the signed-in user's id, token and profile, a live user
 * feed, a response cache and content sizes. Reading any field first runs the static initializer,
 * which sets the server address from a system property.
 */
package app.comic.config;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import com.lanvotix.comic.mvvm.model.bean.AD;
import com.lanvotix.comic.mvvm.model.bean.Config;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    public static String baseUrl;
    public static String userAgreementUrl;
    public static String privacyPolicyUrl;
    public static String rechargeAgreementUrl;
    public static String userId = "";
    public static String accessToken = "";
    public static UserInfo userInfo;
    public static final MutableLiveData<Bean<UserInfo>> userLiveData = new MutableLiveData<>();
    public static final Map<String, Bean> cache = new HashMap<>();
    public static Config config = new Config();
    public static AD ad;
    public static TTSplashAd splashAd;
    public static int contentWidth;
    public static int contentHeight;
    public static String commentPath = "comment";
    public static String lastPhone;
    public static long lastSendTime;

    static {
        // Falls back to a local default address when the system property is unset.
        setBaseUrl(System.getProperty("comic.server", "http://localhost:8080/"));
    }

    /** The server's address, and the agreement pages it serves. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        // The page addresses are built by plain concatenation, so url must end with a slash; for
        // example, a base ending in /api/ yields /api/page/user_agreement.
        userAgreementUrl = url + "page/user_agreement";
        privacyPolicyUrl = url + "page/privacy_policy";
        rechargeAgreementUrl = url + "page/recharge_agreement";
    }
}
