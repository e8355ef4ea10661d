/*
 * Groups one scan result entry: its garbage kind as enum and as string, app name, package, catalog
 * path, total size, check state, a process id and two lists of second-level entries. Both lists
 * start empty and grow through the add methods; setSubGarbages swaps the whole work list, while
 * subItems is only appended to through addSubItem.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the scan result (an app's garbage, an APK, a running app, the system garbage).
 * subGarbages are what the clean works on; subItems are the children a list shows, kept apart.
 */
public class OnelevelGarbageInfo implements Serializable {
    private GarbageType garbagetype;
    /**
     * A string form of the kind kept beside the enum; nothing here keeps the two in agreement.
     */
    private String sGarbageType;
    private String appGarbageName;
    private String appPackageName;
    private String garbageCatalog;
    /**
     * Set by callers, not computed: adding a 300-byte entry to an entry whose total is 1000 leaves
     * it at 1000 until setTotalSize is called.
     */
    private long totalSize;
    /**
     * Likewise stored as given, not derived from the entries' checked flags.
     */
    private boolean allchecked;
    /**
     * Stays 0 when never set.
     */
    private int pid;
    private List<SecondlevelGarbageInfo> subGarbages = new ArrayList<SecondlevelGarbageInfo>();
    private List<SecondlevelGarbageInfo> subItems = new ArrayList<SecondlevelGarbageInfo>();

    public GarbageType getGarbagetype() {
        return garbagetype;
    }

    public void setGarbagetype(GarbageType garbagetype) {
        this.garbagetype = garbagetype;
    }

    public String getsGarbageType() {
        return sGarbageType;
    }

    public void setsGarbageType(String sGarbageType) {
        this.sGarbageType = sGarbageType;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isAllchecked() {
        return allchecked;
    }

    public void setAllchecked(boolean allchecked) {
        this.allchecked = allchecked;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public List<SecondlevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    /**
     * Replaces the list by reference, so later addSecondGabage calls append to the caller's list;
     * after a null argument they throw NullPointerException.
     */
    public void setSubGarbages(List<SecondlevelGarbageInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    public void addSecondGabage(SecondlevelGarbageInfo item) {
        subGarbages.add(item);
    }

    public void addSubItem(SecondlevelGarbageInfo item) {
        subItems.add(item);
    }
}
