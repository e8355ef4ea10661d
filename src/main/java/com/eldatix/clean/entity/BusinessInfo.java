/*
 * Holds a server reply with a status and a list of icon entries, each with an icon, its name, a
 * web link, a page key and a class code.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's business icon of a page (stored as JSON under "clean_business_ad" + page).
 */
public class BusinessInfo implements Serializable {
    /**
     * The status is stored as received; nothing in this class checks it.
     */
    private int status;
    private List<ApklistBean> apklist;

    public int getStatus() {
        return status;
    }

    public List<ApklistBean> getApklist() {
        return apklist;
    }

    /**
     * One icon entry; with no setters its fields are only filled when the stored or received JSON
     * is parsed.
     */
    public static class ApklistBean implements Serializable {
        private int id;
        private String icon;
        private String iconName;
        private String webUrl;
        private String pageKey;
        private String classCode;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconName() {
            return iconName;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getPageKey() {
            return pageKey;
        }

        public String getClassCode() {
            return classCode;
        }
    }
}
