package com.eldatix.clean.entity;

/**
 * EventBus event: the garbage size left after the detail page changed what is checked.
 */
public class CleanGarbageSizeInfo {
    private long garbageSize;

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }
}
