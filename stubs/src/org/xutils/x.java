// Stand-in for xUtils3's org.xutils.x: keeps the application and hands out DbManager instances.
package org.xutils;

import android.app.Application;

public final class x {

    private static Application app;

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean debug) {
        }
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return new DbManager(app, daoConfig);
    }
}
