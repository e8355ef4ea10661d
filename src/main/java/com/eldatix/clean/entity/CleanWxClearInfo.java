package com.eldatix.clean.entity;

import java.io.Serializable;

/**
 * A WeChat garbage file or folder with its size in bytes.
 */
public class CleanWxClearInfo implements Serializable {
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
