/*
 * On the worker thread, copies the database and, only if that and dealDbAndChangeFilePath both
 * succeed, lists the cache garbage followed by the second garbage list. Only cache sizes are
 * summed into cacheSize, and showRows then reveals the clean button. A tap with cacheSize above 0
 * cleans the cache on a worker, opens CleaningGarbageActivity with that size, and finishes. With 0
 * it opens CleanNoGarbageAnimActivity and stays open.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.view.View;

import com.eldatix.clean.entity.CleanWxClearInfo;
import com.eldatix.clean.util.CleanWxScanUtil;
import com.eldatix.clean.util.FileUtils;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.up.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat garbage CleanWxScanUtil finds; the button deletes the cache part and opens the
 * cleaning page (the no-garbage page when there is none). The finished clean closes this screen.
 */
public class CleanWxClearNewActivity extends CleanListActivity implements View.OnClickListener
{
    private CleanWxScanUtil wxScanUtil = new CleanWxScanUtil();
    private long cacheSize;
    
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.clean_wx_clean);
        super.initViewAndData();
    }
    
    @Override
    protected List<String> loadRows()
    {
        List<String> rows = new ArrayList<String>();
        // If either step fails, no rows are listed and cacheSize stays 0, so the button leads to
        // the no-garbage page.
        if(FileUtils.copyDatabase(this, System.currentTimeMillis()) && wxScanUtil.dealDbAndChangeFilePath())
        {
            List<CleanWxClearInfo> cache = wxScanUtil.getWxCacheGarbageBackGround();
            List<CleanWxClearInfo> all = new ArrayList<CleanWxClearInfo>(cache);
            all.addAll(wxScanUtil.getWxGarbage2());
            for(CleanWxClearInfo info : all)
            {
                rows.add(fileRow(info.getFilePath(), info.getSize()));
            }
            for(CleanWxClearInfo info : cache)
            {
                // Only cache entries count; for example, cache of 2 MB and 1 MB plus 5 MB from the
                // second list give a cacheSize of 3 MB.
                cacheSize += info.getSize();
            }
        }
        return rows;
    }
    
    @Override
    protected void showRows(List<String> rows)
    {
        super.showRows(rows);
        View cleanButton = obtainView(R.id.btn_clean);
        // The button appears only after rows load, so cacheSize is final before any tap.
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this, cacheSize > 0 ? CleaningGarbageActivity.class : CleanNoGarbageAnimActivity.class);
        if(cacheSize > 0)
        {
            ThreadTaskUtil.executeNormalTask(new Runnable()
            {
                public void run()
                {
                    wxScanUtil.cleanWxCacheGarbageBackGround();
                }
            });
        }
        intent.putExtra("clean_comefrom", "clean_comefrom_main");
        intent.putExtra("clean_content", "clean_content_wxClean");
        intent.putExtra("garbageSize", cacheSize);
        startActivity(intent);
        if(cacheSize > 0)
        {
            finish();
        }
    }
}
