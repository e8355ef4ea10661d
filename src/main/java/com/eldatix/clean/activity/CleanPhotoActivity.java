/*
 * Queries MediaStore images on the worker thread, newest modified first. It lists the name and
 * on-disk size of each path that still exists.
 */
package com.eldatix.clean.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import com.eldatix.up.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos the big-file page sums: MediaStore images whose file exists, name and size.
 */
public class CleanPhotoActivity extends CleanListActivity
{
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.clean_photo_title);
        super.initViewAndData();
    }
    
    @Override
    protected List<String> loadRows()
    {
        List<String> rows = new ArrayList<String>();
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if(cur != null)
        {
            while(cur.moveToNext())
            {
                String path = cur.getString(0);
                // Rows with a null path or a missing file are skipped, so the list can be shorter
                // than the MediaStore result.
                if(path != null && new File(path).exists())
                {
                    // The size comes from the file on disk, not from MediaStore.
                    rows.add(fileRow(path, new File(path).length()));
                }
            }
            cur.close();
        }
        return rows;
    }
}
