/*
 * Holds one ad place's server settings as a detail with its id, ad code, network number and a list
 * of switch entries, each carrying an ad id.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's settings of one ad place (ad code).
 */
public class AdControllerInfo implements Serializable {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * No setters exist, so the values here only arrive when the server reply is deserialized.
     */
    public static class DetailBean implements Serializable {
        private int id;
        private String adsCode;
        /**
         * The ad network: 2 Baidu, 4 GDT.
         */
        private int resource;
        private List<CommonSwitchBean> commonSwitch;

        public int getId() {
            return id;
        }

        public String getAdsCode() {
            return adsCode;
        }

        public int getResource() {
            return resource;
        }

        public List<CommonSwitchBean> getCommonSwitch() {
            return commonSwitch;
        }
    }

    /**
     * One switch entry of the detail; its ad id is the only field it has.
     */
    public static class CommonSwitchBean implements Serializable {
        private String adsId;

        public String getAdsId() {
            return adsId;
        }
    }
}
