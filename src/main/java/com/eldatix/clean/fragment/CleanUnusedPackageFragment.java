/*
 * Reuses the parent's load pipeline to list APK files found by QueryFileUtil, shows the delete
 * button only when there are any, and after deleting them on a worker thread reloads the list
 * through initData.
 */
package com.eldatix.clean.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.eldatix.clean.activity.CleanAppManagerActivity;
import com.eldatix.clean.activity.CleanListActivity;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.up.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app manager's APK files, name and size; the button deletes them.
 */
public class CleanUnusedPackageFragment extends CleanUninstallFragment implements View.OnClickListener
{
    private List<OnelevelGarbageInfo> apkFiles = new ArrayList<OnelevelGarbageInfo>();
    
    @Override
    protected List<String> loadRows(Context context)
    {
        // Kept for onClick; the parent's apps list stays empty in this class.
        apkFiles = new QueryFileUtil(context).queryApkFile(3);
        List<String> rows = new ArrayList<String>();
        for(OnelevelGarbageInfo apk : apkFiles)
        {
            rows.add(CleanListActivity.row(apk.getAppGarbageName(), apk.getTotalSize()));
        }
        return rows;
    }
    
    @Override
    protected void loaded(CleanAppManagerActivity activity)
    {
        View deleteButton = obtainView(R.id.btn_clean);
        // Hidden for an empty result, for example after a delete pass leaves no files.
        deleteButton.setVisibility(apkFiles.isEmpty() ? View.GONE : View.VISIBLE);
        deleteButton.setOnClickListener(this);
        activity.installDataLoadComplete();
    }
    
    @Override
    public void onClick(View v)
    {
        // Holds the list loaded when tapped, so a reload that replaces apkFiles mid-delete does
        // not change what is removed.
        final List<OnelevelGarbageInfo> toDelete = apkFiles;
        ThreadTaskUtil.executeNormalTask(new Runnable()
        {
            public void run()
            {
                for(OnelevelGarbageInfo apk : toDelete)
                {
                    // The boolean result is not checked; files that remain simply reappear after
                    // the reload.
                    new File(apk.getGarbageCatalog()).delete();
                }
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        if(getActivity() != null)
                        {
                            initData();
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Empty so a tap does not reach the parent's uninstall handler, which indexes the unfilled
     * apps list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
