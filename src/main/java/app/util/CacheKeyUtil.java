package app.util;

public class CacheKeyUtil {
    public static String buildKey(String... parts) {
        return String.join("/", parts);
    }
}
