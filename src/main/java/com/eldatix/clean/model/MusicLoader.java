/*
 * Lists media for the cleaner from two sources: getMusicOrVideoList queries the media store's
 * audio or video table with a size floor, and getShortVideoList walks a few apps' external data
 * folders for .mp4 files. Failures in the query end in a partial or empty list rather than an
 * exception.
 */
package com.eldatix.clean.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.eldatix.clean.entity.CleanShortVideoInfo;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体库中的音乐与视频，以及短视频应用目录里的视频
 */
public class MusicLoader {

    /**
     * Package names whose Android/data folders are searched.
     */
    private static final String[] SHORT_VIDEO_PACKAGES = {"com.ss.android.ugc.aweme", "com.smile.gifmaker", "com.ss.android.ugc.live"};

    /**
     * The media store's music (isMusic) or videos of at least minSize bytes; with onlyExisting,
     * rows whose file is gone are left out.
     */
    public List<MusicInfo> getMusicOrVideoList(boolean onlyExisting, boolean isMusic, int minSize, ContentResolver resolver) {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        Uri uri = isMusic ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            // Column order TITLE, DATA, SIZE gives indexes 0, 1 and 2 below; for example minSize
            // 1048576 keeps only items of 1 MB or more.
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE},
                    MediaStore.MediaColumns.SIZE + ">=?", new String[]{String.valueOf(minSize)}, null);
            // A null cursor, as when the provider is unavailable, gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                // DATA holds the file path; with onlyExisting false every row is kept.
                if (!onlyExisting || new File(cursor.getString(1)).exists()) {
                    list.add(new MusicInfo(cursor.getString(0), cursor.getLong(2)));
                }
            }
        } catch (Exception e) {
            Logger.i(Logger.TAG, "engine", "MusicLoader---getMusicOrVideoList  " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The .mp4 files under the short-video apps' folders (Android/data/<package>).
     */
    public List<CleanShortVideoInfo> getShortVideoList() {
        List<CleanShortVideoInfo> videos = new ArrayList<CleanShortVideoInfo>();
        // No mounted external storage gives an empty list.
        if (AppUtil.haveSDCard()) {
            for (String packageName : SHORT_VIDEO_PACKAGES) {
                findVideos(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName), videos);
            }
        }
        return videos;
    }

    private void findVideos(File directory, List<CleanShortVideoInfo> videos) {
        // Null for a missing or unreadable folder, which ends that branch.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findVideos(file, videos);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                CleanShortVideoInfo video = new CleanShortVideoInfo();
                video.setFilePath(file.getPath());
                video.setSize(file.length());
                videos.add(video);
            }
        }
    }

    /**
     * Keeps only title and size; the file path is not stored.
     */
    public static class MusicInfo {
        private final String title;
        private final long size;

        MusicInfo(String title, long size) {
            this.title = title;
            this.size = size;
        }

        public String getTitle() {
            return title;
        }

        public long getSize() {
            return size;
        }
    }
}
