/*
 * Reads the origin, clean kind and size from its intent and titles the screen by the kind. It
 * shows either the cleaned size or the no-garbage text, then lets the base start the row load.
 * Back from a float or notification origin first opens the home pager.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldatix.clean.util.AppUtil;
import com.eldatix.up.R;

/**
 * Result page of a clean: the title of the clean kind and the size cleaned.
 */
public class MemoryCleanedActivity extends CleanListActivity
{
    protected String comeFrom;
    protected String cleanContent;
    protected long garbageSize;
    
    @Override
    public void initViewAndData()
    {
        // These fields are set before super.initViewAndData, so subclasses can read them after
        // calling it.
        comeFrom = getIntent().getStringExtra("clean_comefrom");
        cleanContent = getIntent().getStringExtra("clean_content");
        garbageSize = getIntent().getLongExtra("garbageSize", 0);
        if("clean_content_wxClean".equals(cleanContent))
        {
            setBackTitle(R.string.clean_wx_clean);
        }
        else if("clean_content_notifyClean".equals(cleanContent))
        {
            setBackTitle(R.string.clean_finishdone_for_notify);
        }
        else
        {
            setBackTitle(R.string.onekeyclear);
        }
        TextView sizeView = obtainView(R.id.tv_clean_size);
        sizeView.setVisibility(View.VISIBLE);
        // A size of 0, which is also the default when the extra is missing, shows the no-garbage
        // text.
        sizeView.setText(garbageSize > 0 ? getString(R.string.clean_cleaned_size, AppUtil.formetFileSize(garbageSize, false))
                : getString(R.string.clean_finish_no_garb));
        super.initViewAndData();
    }
    
    @Override
    public void onBackPressed()
    {
        if("clean_comefrom_float".equals(comeFrom) || "clean_comefrom_notify".equals(comeFrom))
        {
            // For these two origins the home pager is started before the normal back handling
            // finishes this screen.
            startActivity(new Intent(this, FragmentViewPagerMainActivity.class));
        }
        super.onBackPressed();
    }
}
