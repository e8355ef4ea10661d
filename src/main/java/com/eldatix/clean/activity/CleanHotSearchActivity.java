/*
 * Lists the hot-search links that AppUtil.getUrlList returns for "clean_hot_search". linkRows
 * records each bean, so a tapped row opens CleanBrowserActivity on that bean's URL.
 */
package com.eldatix.clean.activity;

import com.eldatix.clean.util.AppUtil;
import com.eldatix.up.R;

import java.util.List;

/**
 * The server's hot-search links; a row opens its URL.
 */
public class CleanHotSearchActivity extends CleanListActivity
{
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.clean_hot_search_title);
        super.initViewAndData();
    }
    
    @Override
    protected List<String> loadRows()
    {
        return linkRows(AppUtil.getUrlList("clean_hot_search"));
    }
}
