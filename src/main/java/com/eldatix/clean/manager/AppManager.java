package com.eldatix.clean.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, from onCreate to onDestroy (BaseActivity).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes and forgets every open screen whose class has this simple name.
     */
    public synchronized void removeActivityFromName(String simpleName) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
