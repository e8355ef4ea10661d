package com.eldatix.clean.entity;

/**
 * EventBus event: memory or garbage was freed; garbageSize is the shown size text.
 */
public class FreeMomeryInfo {
    private String garbageSize;

    public String getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(String garbageSize) {
        this.garbageSize = garbageSize;
    }
}
