package com.eldatix.clean.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A row of the clean database: a garbage path (encrypted, relative to external storage), the
 * package it belongs to and its garbage type (a GarbageType string value).
 */
@Table(name = "file_path_info")
public class FilePathInfoClean {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "packageName")
    private String packageName;
    @Column(name = "garbageType")
    private String garbageType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGarbageType() {
        return garbageType;
    }
}
