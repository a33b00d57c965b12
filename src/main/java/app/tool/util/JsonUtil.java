package app.tool.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {
    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(Object source, Class<T> type) {
        return gson.fromJson(source instanceof String ? (String) source : gson.toJson(source), type);
    }

    public static <T> T convert(Object source, TypeToken<T> type) {
        return gson.fromJson(gson.toJson(source), type.getType());
    }
}
