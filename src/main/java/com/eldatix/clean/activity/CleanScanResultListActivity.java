/*
 * Reads the serialized garbage list from the intent on the worker thread. Each entry becomes a
 * multiple-choice row with its app name and total size, pre-checked from isAllchecked. A tap
 * copies the row's new checked state to the entry and all its sub entries and posts the entry on
 * the default EventBus. It then posts a CleanGarbageSizeInfo with the sum of the checked totals.
 */
package com.eldatix.clean.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldatix.clean.entity.CleanGarbageSizeInfo;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.SecondlevelGarbageInfo;
import com.eldatix.up.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's scan result, one checkable row an entry; a tick posts the entry and the new checked
 * total, which the home subscribes to.
 */
public class CleanScanResultListActivity extends CleanListActivity
{
    private List<OnelevelGarbageInfo> garbageList = new ArrayList<OnelevelGarbageInfo>();
    
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.check_garbage_detail);
        super.initViewAndData();
    }
    
    @Override
    protected List<String> loadRows()
    {
        List<OnelevelGarbageInfo> list = (List<OnelevelGarbageInfo>) getIntent().getSerializableExtra("garbageList");
        List<String> rows = new ArrayList<String>();
        if(list != null)
        {
            // Kept so showRows and onItemClick can map list positions back to entries.
            garbageList = list;
            for(OnelevelGarbageInfo info : list)
            {
                rows.add(row(info.getAppGarbageName(), info.getTotalSize()));
            }
        }
        return rows;
    }
    
    @Override
    protected void showRows(List<String> rows)
    {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        for(int i = 0; i < garbageList.size(); i++)
        {
            // Row i matches entry i because loadRows adds one row per entry, in list order.
            listView.setItemChecked(i, garbageList.get(i).isAllchecked());
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        OnelevelGarbageInfo info = garbageList.get(position);
        // In multiple-choice mode the ListView has already toggled the row when this runs, so the
        // state read here is the new one.
        info.setAllchecked(listView.isItemChecked(position));
        if(info.getSubGarbages() != null)
        {
            for(SecondlevelGarbageInfo sub : info.getSubGarbages())
            {
                sub.setChecked(info.isAllchecked());
            }
        }
        EventBus.getDefault().post(info);
        // For example, entries of 100 and 300 bytes with only the second checked give 300.
        long checkedSize = 0;
        for(OnelevelGarbageInfo item : garbageList)
        {
            if(item.isAllchecked())
            {
                checkedSize += item.getTotalSize();
            }
        }
        CleanGarbageSizeInfo sizeInfo = new CleanGarbageSizeInfo();
        sizeInfo.setGarbageSize(checkedSize);
        EventBus.getDefault().post(sizeInfo);
    }
}
