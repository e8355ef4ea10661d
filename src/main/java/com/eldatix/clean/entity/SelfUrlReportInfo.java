/*
 * Carries the name, download link, class code and source of an opened link for a report; with
 * setters only, values leave through serialization or reflection.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;

/**
 * Report of a link the user opened.
 */
public class SelfUrlReportInfo implements Serializable {
    private String apkname;
    private String downurl;
    private String classcode;
    private String source;

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
