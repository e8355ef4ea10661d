/*
 * Describes one garbage folder or file: owning package, app name, catalog path, kind string, size
 * in bytes and whether it is selected.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;

/**
 * One garbage folder or file of an app; garbagetype holds a GarbageType string value.
 */
public class SecondlevelGarbageInfo implements Serializable {
    private String packageName;
    private String appGarbageName;
    private String filecatalog;
    /**
     * No check ties this to GarbageType, so any string is stored as given.
     */
    private String garbagetype;
    /**
     * Set by the caller; nothing here reads the file again to refresh it.
     */
    private long garbageSize;
    /**
     * New entries start checked, so a sum over checked entries counts each new one: entries of 100
     * and 50 bytes give 150 until one gets setChecked(false).
     */
    private boolean checked = true;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public String getFilecatalog() {
        return filecatalog;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public String getGarbagetype() {
        return garbagetype;
    }

    public void setGarbagetype(String garbagetype) {
        this.garbagetype = garbagetype;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
