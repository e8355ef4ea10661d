/*
 * Extends the base response with the WanKa app list, so status and message checks work as for
 * other replies; each item carries only a name.
 */
package com.eldatix.clean.entity;

import com.eldatix.clean.http.BaseResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * The server's WanKa app list.
 */
public class CleanWanKaBean extends BaseResponseData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
