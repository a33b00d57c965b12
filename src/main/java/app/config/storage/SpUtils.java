package app.config.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import app.tool.util.JsonUtil;

/** Saved values: each key lives in the preferences file of the same name; objects are kept as JSON. */
public class SpUtils {
    public static boolean showLoginPrompt;

    private static SharedPreferences sp(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, key).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, JsonUtil.toJson(value));
        }
        editor.apply();
    }

    /** The object saved under key, or null. */
    public static <T> T get(Context context, String key, TypeToken<T> type) {
        String json = sp(context, key).getString(key, null);
        return json == null ? null : JsonUtil.gson.fromJson(json, type.getType());
    }

    public static long getLong(Context context, String key) {
        return sp(context, key).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context, key).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return sp(context, key).getString(key, "");
    }

    public static void remove(Context context, String key) {
        sp(context, key).edit().remove(key).apply();
    }
}
