/*
 * Static helpers over Android SharedPreferences in which each key gets its own preferences file,
 * named after the key, holding one entry under that same key. put chooses the typed setter from
 * the value's runtime class and turns anything else into JSON, which get reads back with a
 * TypeToken. The typed getters return 0, false or an empty string when nothing is stored.
 * openLogin starts the password login screen.
 */
package app.config.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.mvvm.model.bean.dto.DaoSession;
import com.lanvotix.comic.mvvm.view.activity.LoginPasswordActivity;

import app.tool.util.JsonUtil;

public class SpUtils {
    public static boolean showLoginPrompt;
    public static DaoSession database;
    public static DaoSession daoSession;

    /**
     * The key is also the file name; for example, key "token" reads file "token", entry "token".
     */
    private static SharedPreferences sp(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, key).edit();
        // The branches match Integer, Long, Boolean and String only. A Float or Double falls to
        // the JSON branch, so 1.5 is stored as the string "1.5" and must be read back with get,
        // not a typed getter.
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
        // apply writes to disk in the background, but reads made right afterwards already see the
        // new value.
        editor.apply();
    }

    public static <T> T get(Context context, String key, TypeToken<T> type) {
        String json = sp(context, key).getString(key, null);
        // Returns null when the key was never written.
        return json == null ? null : JsonUtil.gson.fromJson(json, type.getType());
    }

    public static int getInt(Context context, String key) {
        // Returns 0 both for a stored 0 and for a missing key, so callers cannot tell the two
        // apart; getLong and getBoolean behave the same way.
        return sp(context, key).getInt(key, 0);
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

    /**
     * Removes only the entry; the key's preferences file itself remains.
     */
    public static void remove(Context context, String key) {
        sp(context, key).edit().remove(key).apply();
    }

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginPasswordActivity.class));
    }
}
