/*
 * Carries an installed app's name, package and two byte sizes as a serializable value.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;

/**
 * An installed app: size is its code and data size, downCount its cache size (bytes).
 */
public class ApkInfo implements Serializable {
    private String appName;
    private String packName;
    private long size;
    private long downCount;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDownCount() {
        return downCount;
    }

    /**
     * Setters do no checks, so zero or negative sizes are stored as given.
     */
    public void setDownCount(long downCount) {
        this.downCount = downCount;
    }
}
