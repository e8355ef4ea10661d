/*
 * Describes one image by id, path, size in bytes and date; only the size can be read back in this
 * class.
 */
package com.eldatix.clean.entity;

import java.io.Serializable;
import java.util.Date;

public class PhotoUpImageItem implements Serializable {
    private String imageId;
    private String imagePath;
    private long size;
    private Date date;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The Date object is kept by reference as passed.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
