/*
 * Reads the garbage size and file list from its intent. initViewAndData shows the size and both
 * buttons before the base starts the row load, which returns no rows here. A clean tap deletes the
 * list on a worker and opens CleaningGarbageActivity as a wx clean with the same size. Both
 * buttons then finish this screen.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldatix.clean.entity.CleanWxClearInfo;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.CleanWxScanUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.up.R;

import java.util.List;

/**
 * Opened by CleanAliveService when WeChat garbage piles up: shows its size; "clean" deletes the
 * files it was handed and opens the cleaning page, "close" finishes.
 */
public class CleanRemindWXGarbageActivity extends CleanListActivity implements View.OnClickListener
{
    private long garbageSize;
    
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.clean_wx_clean);
        // Defaults to 0 when the extra is missing, which still shows a formatted zero size.
        garbageSize = getIntent().getLongExtra("cleanDeleteWeChatFileSize", 0);
        TextView sizeView = obtainView(R.id.tv_clean_size);
        sizeView.setVisibility(View.VISIBLE);
        sizeView.setText(getString(R.string.clean_remind_wx_garbage, AppUtil.formetFileSize(garbageSize, false)));
        obtainView(R.id.btn_clean).setVisibility(View.VISIBLE);
        obtainView(R.id.btn_clean).setOnClickListener(this);
        obtainView(R.id.btn_close).setVisibility(View.VISIBLE);
        obtainView(R.id.btn_close).setOnClickListener(this);
        super.initViewAndData();
    }
    
    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.btn_clean)
        {
            final List<CleanWxClearInfo> list = (List<CleanWxClearInfo>) getIntent().getSerializableExtra("deleteWeChatGarbageList");
            ThreadTaskUtil.executeNormalTask(new Runnable()
            {
                public void run()
                {
                    // Deletion runs alongside the next page. That page gets its size from the
                    // intent, not from the deletion's result.
                    CleanWxScanUtil.deleteFiles(list);
                }
            });
            Intent intent = new Intent(this, CleaningGarbageActivity.class);
            intent.putExtra("clean_content", "clean_content_wxClean");
            intent.putExtra("garbageSize", garbageSize);
            startActivity(intent);
        }
        finish();
    }
}
