package com.eldatix.clean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A photo folder (MediaStore bucket) and its images.
 */
public class PhotoUpImageBucket implements Serializable {
    public int count = 0;
    public String bucketName;
    public List<PhotoUpImageItem> imageList;

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }
}
