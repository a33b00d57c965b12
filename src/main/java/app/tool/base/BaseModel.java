package app.tool.base;

import app.util.AppUtils;

/** A model holds the Retrofit api of its part of the server. */
public abstract class BaseModel {
    protected static <T> T create(Class<T> api) {
        return AppUtils.retrofit().create(api);
    }
}
