package com.eldatix.clean.activity;

import com.eldatix.clean.entity.CleanShortVideoInfo;
import com.eldatix.clean.model.MusicLoader;
import com.eldatix.up.R;

import java.util.List;

/**
 * The videos the big-file page sums, then the short videos the home row sums, name and size.
 */
public class CleanAllVideoActivity extends CleanMusicActivity
{
    @Override
    public void initViewAndData()
    {
        super.initViewAndData();
        setBackTitle(R.string.clean_video_title);
    }
    
    @Override
    protected List<String> loadRows()
    {
        List<String> rows = mediaRows(false);
        List<CleanShortVideoInfo> shortVideos = new MusicLoader().getShortVideoList();
        if(shortVideos != null)
        {
            for(CleanShortVideoInfo info : shortVideos)
            {
                rows.add(fileRow(info.getFilePath(), info.getSize()));
            }
        }
        return rows;
    }
}
