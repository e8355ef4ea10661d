package com.eldatix.clean.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A row of the clean database: an app's package and name.
 */
@Table(name = "app_info")
public class AppInfoClean {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "packageName")
    private String packageName;
    @Column(name = "appName")
    private String appName;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
