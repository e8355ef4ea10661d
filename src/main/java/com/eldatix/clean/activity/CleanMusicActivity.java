/*
 * Lists media from MusicLoader on the worker thread, one row per item with its title and size.
 * mediaRows takes an isMusic flag, so the video screen reuses it with false.
 */
package com.eldatix.clean.activity;

import com.eldatix.clean.model.MusicLoader;
import com.eldatix.up.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The music the big-file page sums (MusicLoader), name and size.
 */
public class CleanMusicActivity extends CleanListActivity
{
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.clean_music_title);
        super.initViewAndData();
    }
    
    @Override
    protected List<String> loadRows()
    {
        return mediaRows(true);
    }
    
    protected List<String> mediaRows(boolean isMusic)
    {
        List<String> rows = new ArrayList<String>();
        // Rows show the item's title rather than its file name, unlike fileRow.
        for(MusicLoader.MusicInfo info : new MusicLoader().getMusicOrVideoList(true, isMusic, 0, getContentResolver()))
        {
            rows.add(row(info.getTitle(), info.getSize()));
        }
        return rows;
    }
}
