package app.comic.config;

import androidx.lifecycle.MutableLiveData;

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
    public static String userId = "";
    public static String accessToken = "";
    public static UserInfo userInfo;
    public static final MutableLiveData<Bean<UserInfo>> userLiveData = new MutableLiveData<>();
    /** Replies kept by key (chapters answered with code 200). */
    public static final Map<String, Bean> cache = new HashMap<>();
    public static Config config = new Config();
    public static AD ad;
    /** The number an SMS code was last sent to, and when (ms). */
    public static String lastPhone;
    public static long lastSendTime;
}
