/*
 * Base list screen. initViewAndData binds the ListView, runs loadRows on a ThreadTaskUtil worker,
 * and posts the result to showRows on the UI thread. Subclasses override loadRows and may override
 * showRows; row and fileRow format a name with its formatted size. linkRows appends each bean to
 * the shared links list in the same order as the rows it returns, so onItemClick can map a
 * position back to its link.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.entity.UrlAdInfo;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.up.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the plain list screens: loads its rows off the main thread and shows them as text rows;
 * rows made by linkRows open CleanBrowserActivity.
 */
public abstract class CleanListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    protected ListView listView;
    /**
     * Filled by linkRows. Entry i matches row i only when the link rows are the first rows shown.
     */
    protected List<UrlAdInfo.ApkListBean> links = new ArrayList<UrlAdInfo.ApkListBean>();
    
    @Override
    public int getContentViewId()
    {
        return R.layout.activity_clean_list;
    }
    
    @Override
    public void initViewAndData()
    {
        listView = obtainView(R.id.lv_clean_list);
        listView.setOnItemClickListener(this);
        ThreadTaskUtil.executeNormalTask(new Runnable()
        {
            public void run()
            {
                // loadRows runs off the main thread, so overrides must not touch views. Only
                // showRows runs back on the UI thread.
                final List<String> rows = loadRows();
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        showRows(rows);
                    }
                });
            }
        });
    }
    
    /**
     * Runs on a worker thread.
     */
    protected List<String> loadRows()
    {
        return new ArrayList<String>();
    }
    
    protected void showRows(List<String> rows)
    {
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
    
    public static String row(String name, long size)
    {
        // For example, name "a.mp3" gives "a.mp3", three spaces, then the size text from
        // AppUtil.formetFileSize.
        return name + "   " + AppUtil.formetFileSize(size, false);
    }
    
    public static String fileRow(String path, long size)
    {
        // Only the last path segment is shown, and building the File here does not touch the disk.
        return row(new File(path).getName(), size);
    }
    
    protected List<String> linkRows(List<UrlAdInfo.ApkListBean> list)
    {
        List<String> rows = new ArrayList<String>();
        if(list != null)
        {
            for(UrlAdInfo.ApkListBean bean : list)
            {
                links.add(bean);
                rows.add(bean.getWebName());
            }
        }
        return rows;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions past the end of links do nothing on click, such as the media rows of
        // subclasses that never call linkRows.
        if(position < links.size())
        {
            Intent intent = new Intent(this, CleanBrowserActivity.class);
            intent.putExtra("webView", links.get(position).getPathurl());
            intent.putExtra("clean_browser_title", links.get(position).getWebName());
            startActivity(intent);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        UmengEvents.onResume(this, getClass().getSimpleName());
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        UmengEvents.onPause(this, getClass().getSimpleName());
    }
}
