package base.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavigator {
    public static final List<Activity> activities = new ArrayList<>();

    public static void open(Class<?> cls, Bundle extras) {
        Activity top = activities.get(activities.size() - 1);
        Intent intent = new Intent(top, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        top.startActivity(intent);
    }

    public static void open(Class<?> cls) {
        open(cls, null);
    }

    public static void start(Class<?> cls) {
        open(cls, null);
    }

    public static void startActivity(Class<?> cls) {
        open(cls, null);
    }

    public static void startActivity(Class<?> cls, Bundle extras) {
        open(cls, extras);
    }

    public static void navigate(Class<?> cls, Bundle extras) {
        open(cls, extras);
    }

    public static void openWith(Class<?> cls, Bundle extras) {
        open(cls, extras);
    }

    public static boolean isOpen(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }
}
