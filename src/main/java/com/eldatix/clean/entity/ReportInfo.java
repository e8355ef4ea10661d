/*
 * Collects one report line: report type, garbage kind code and name, size, and the app's name,
 * package, version code and version name. Fields only have setters, so their values leave through
 * serialization or reflection.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;

/**
 * One line of the scan (type 1) or clean (type 2) garbage report.
 */
public class ReportInfo implements Serializable {
    private int type;
    /**
     * An int code, unlike the string values GarbageType uses.
     */
    private int litterType;
    private String litterName;
    private long litterSize;
    private String apkName;
    private String packName;
    private String verCode;
    private String verName;

    public void setType(int type) {
        this.type = type;
    }

    public void setLitterType(int litterType) {
        this.litterType = litterType;
    }

    public void setLitterName(String litterName) {
        this.litterName = litterName;
    }

    public void setLitterSize(long litterSize) {
        this.litterSize = litterSize;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }
}
