/*
 * Deletes a file on the removable card through a user-granted document tree, mapping the part of
 * its path after "sdcard1/" onto the tree's document ID. It returns false when the path lacks that
 * segment or any step throws.
 */
package com.eldatix.clean.util;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * 外置 SD 卡（sdcard1）上的文件通过用户授权的目录树 URI 删除
 */
public class SdUtils {

    private static final String SD_NAME = "sdcard1/";

    public static boolean deleteFiles(File file, Uri treeUri, Context context) {
        String path = file.getAbsolutePath();
        int index = path.indexOf(SD_NAME);
        if (index < 0) {
            return false;
        }
        try {
            String treeId = DocumentsContract.getTreeDocumentId(treeUri);
            // Example: tree ID "ABCD:" and path "/storage/sdcard1/DCIM/a.jpg" give
            // "ABCD:DCIM/a.jpg"; a tree ID without the trailing colon gets a slash before the
            // relative path.
            String documentId = treeId + (treeId.endsWith(":") ? "" : "/") + path.substring(index + SD_NAME.length());
            return DocumentsContract.deleteDocument(context.getContentResolver(),
                    DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
        } catch (Exception e) {
            Logger.i(Logger.TAG, "engine", "SdUtils---deleteFiles  " + e.toString());
            return false;
        }
    }
}
