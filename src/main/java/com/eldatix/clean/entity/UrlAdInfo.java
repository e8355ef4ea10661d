package com.eldatix.clean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's link list; each link belongs to a class code.
 */
public class UrlAdInfo implements Serializable {
    private List<ApkListBean> apkList;

    public List<ApkListBean> getApkList() {
        return apkList;
    }

    public static class ApkListBean implements Serializable {
        private String classCode;
        private String webName;
        private String des;
        private String icon;
        private String pathurl;
        private String source;
        private int linkOpenType;

        public String getClassCode() {
            return classCode;
        }

        public String getWebName() {
            return webName;
        }

        public String getDes() {
            return des;
        }

        public String getIcon() {
            return icon;
        }

        public String getPathurl() {
            return pathurl;
        }

        public String getSource() {
            return source;
        }

        /**
         * 1 opens the link in the outside browser, anything else in the app's browser.
         */
        public int getLinkOpenType() {
            return linkOpenType;
        }
    }
}
