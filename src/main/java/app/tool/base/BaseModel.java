package app.tool.base;

import app.util.AppUtils;

public abstract class BaseModel {
    protected static <T> T create(Class<T> api) {
        return AppUtils.retrofit().create(api);
    }
}
