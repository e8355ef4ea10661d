/*
 * Lists installed user apps by name and size, loading on a worker thread and filling the list on
 * the main thread; tapping a row opens the system uninstall prompt for that package. initData,
 * loadRows and loaded form a pipeline that a subclass can reuse with its own rows and completion
 * step.
 */
package com.eldatix.clean.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.activity.CleanAppManagerActivity;
import com.eldatix.clean.activity.CleanListActivity;
import com.eldatix.clean.entity.ApkInfo;
import com.eldatix.clean.model.BackHandledFragment;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.up.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app manager's installed user apps, name and size; a tap asks the system to uninstall it.
 */
public class CleanUninstallFragment extends BackHandledFragment implements AdapterView.OnItemClickListener
{
    protected ListView listView;
    /**
     * Replaced on each load; row positions match its order, which onItemClick relies on.
     */
    private List<ApkInfo> apps = new ArrayList<ApkInfo>();
    
    @Override
    public void handleInfoMessage(Message msg)
    {
    }
    
    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_clean_app_list;
    }
    
    @Override
    public void initView()
    {
        listView = obtainView(R.id.lv_clean_list);
        listView.setOnItemClickListener(this);
    }
    
    @Override
    public void initData()
    {
        // Taken now because getActivity may be null by the time the worker runs.
        final Context context = getActivity().getApplicationContext();
        ThreadTaskUtil.executeNormalTask(new Runnable()
        {
            public void run()
            {
                final List<String> rows = loadRows(context);
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        // The fragment may have been detached while loading; then the result is
                        // dropped.
                        if(getActivity() != null)
                        {
                            listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
                            // The cast requires the host to be a CleanAppManagerActivity.
                            loaded((CleanAppManagerActivity) getActivity());
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Runs on a worker thread.
     */
    protected List<String> loadRows(Context context)
    {
        // Assigned on the worker before the adapter is set, so taps on the new rows index this
        // list.
        apps = CleanAppApplication.getInstalledAppList();
        List<String> rows = new ArrayList<String>();
        for(ApkInfo app : apps)
        {
            rows.add(CleanListActivity.row(app.getAppName(), app.getSize()));
        }
        return rows;
    }
    
    protected void loaded(CleanAppManagerActivity activity)
    {
        activity.uninstallDataLoadComplete();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // ACTION_DELETE with a package: URI asks the system to uninstall, and the user confirms
        // there.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + apps.get(position).getPackName())));
    }
}
