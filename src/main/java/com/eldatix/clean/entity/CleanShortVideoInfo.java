package com.eldatix.clean.entity;

import java.io.Serializable;

/**
 * A video file of a short-video app with its size in bytes.
 */
public class CleanShortVideoInfo implements Serializable {
    private String filePath;
    private long size;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
