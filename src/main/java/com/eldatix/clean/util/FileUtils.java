package com.eldatix.clean.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static final String DB_NAME = "clean_db.db";

    /**
     * Copies the clean database from the assets into the databases folder, each time, through a
     * temporary file named with time, so a scan still reading the old copy is not disturbed.
     * Returns whether the copy is in place.
     */
    public static boolean copyDatabase(Context context, long time) {
        File target = context.getDatabasePath(DB_NAME);
        File temp = new File(target.getParentFile(), DB_NAME + "." + time + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            target.getParentFile().mkdirs();
            in = context.getAssets().open(DB_NAME);
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.close();
            out = null;
            return temp.renameTo(target);
        } catch (IOException e) {
            Logger.i(Logger.TAG, "engine", "FileUtils---copyDatabase  " + e.toString());
            return false;
        } finally {
            close(in);
            close(out);
            temp.delete();
        }
    }

    /**
     * The name of the clean database to read: clean_db_<n>.db once "isdbversion" names a newer one.
     */
    public static String getDbName() {
        int version = PrefsCleanUtil.getInstance().getInt("isdbversion", 1);
        return version != 1 ? "clean_db_" + version + ".db" : DB_NAME;
    }

    /**
     * Deletes everything inside the directory and keeps the directory.
     */
    public static void cleanDirectory(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Not a directory: " + directory);
        }
        boolean failed = false;
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
            failed |= !file.delete();
        }
        if (failed) {
            throw new IOException("Unable to clean " + directory);
        }
    }

    /**
     * The size of a file, or of everything under a directory; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getFileSize(child);
        }
        return size;
    }

    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }
}
