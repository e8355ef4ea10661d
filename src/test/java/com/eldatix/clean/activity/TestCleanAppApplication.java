package com.eldatix.clean.activity;

/**
 * The host's part: each Robolectric test is a new process, so the Application's per-process caches start empty.
 */
public class TestCleanAppApplication extends CleanAppApplication {

    @Override
    public void onCreate() {
        packageManager = null;
        activityManager = null;
        displayMetrics = null;
        super.onCreate();
    }
}
