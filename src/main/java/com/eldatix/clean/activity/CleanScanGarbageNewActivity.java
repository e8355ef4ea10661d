/*
 * Runs a garbage scan through GarbageScanController. copyDbFile goes first, and copyDbFileComplete
 * then starts doingTask(0). QueryFileUtil reports sizes through its static scanFileListener, which
 * is set to this screen. Each increaseSize adds to scannedSize on the UI thread. scanOver clears
 * the static listener and enables the button, which starts the one-key clean and hands the total
 * to CleaningGarbageActivity. The other ScrollListener and ScanFileListener methods are left
 * empty.
 */
package com.eldatix.clean.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldatix.clean.controler.GarbageScanController;
import com.eldatix.clean.controler.ScrollListener;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.up.R;

/**
 * The home's garbage scan on its own page, showing the running size; its button then cleans as the
 * home's does.
 */
public class CleanScanGarbageNewActivity extends CleanListActivity implements ScrollListener, QueryFileUtil.ScanFileListener, View.OnClickListener
{
    private GarbageScanController scanController;
    private TextView sizeView;
    private TextView cleanButton;
    /**
     * Running total in bytes, changed only on the UI thread inside the posted runnables.
     */
    private long scannedSize;
    
    @Override
    public void initViewAndData()
    {
        setBackTitle(R.string.scan_garbage);
        sizeView = obtainView(R.id.tv_clean_size);
        sizeView.setVisibility(View.VISIBLE);
        sizeView.setText(AppUtil.formetFileSize(0, false));
        cleanButton = obtainView(R.id.btn_clean);
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.setText(R.string.clean_scaning);
        // Disabled until scanOver, so the clean cannot start on a partial total.
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(this);
        super.initViewAndData();
        scanController = new GarbageScanController(this, this);
        // Set before the scan starts. The field is static, so only one screen receives scan
        // reports at a time.
        QueryFileUtil.scanFileListener = this;
        scanController.copyDbFile();
    }
    
    @Override
    public void onClick(View v)
    {
        scanController.oneKeyCleanAll();
        Intent intent = new Intent(this, CleaningGarbageActivity.class);
        intent.putExtra("clean_comefrom", "clean_comefrom_main");
        intent.putExtra("clean_content", "clean_content_garbageClean");
        intent.putExtra("garbageSize", scannedSize);
        startActivity(intent);
        finish();
    }
    
    @Override
    public void copyDbFileComplete()
    {
        scanController.doingTask(0);
    }
    
    @Override
    public void increaseSize(final long size)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Summing on the UI thread keeps every update on one thread; for example, reports
                // of 1024 and 2048 leave 3072 shown through formetFileSize.
                scannedSize += size;
                sizeView.setText(AppUtil.formetFileSize(scannedSize, false));
            }
        });
    }
    
    @Override
    public void scanOver()
    {
        // Clearing the static reference stops later reports from reaching this screen.
        QueryFileUtil.scanFileListener = null;
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                cleanButton.setText(R.string.clean_finish_clean);
                cleanButton.setEnabled(true);
            }
        });
    }
    
    @Override
    public void showTotalMemory(long totalMemory)
    {
    }
    
    @Override
    public void countRunningMemory(long usedMemerory)
    {
    }
    
    @Override
    public void showTotalStorage(long totalStorage)
    {
    }
    
    @Override
    public void countUseStorage(long usedStroage)
    {
    }
    
    @Override
    public void cleanOver()
    {
    }
    
    @Override
    public void interuptClean(Long garbageSize)
    {
    }
    
    @Override
    public void scanFile(String path)
    {
    }
    
    @Override
    public void reduceSize(long size)
    {
    }
    
    @Override
    public void totalSize(int totalSize)
    {
    }
    
    @Override
    public void currentNumber()
    {
    }
}
