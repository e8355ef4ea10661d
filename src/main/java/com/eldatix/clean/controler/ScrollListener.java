/*
 * Receives progress of a scan and clean: database copy done, memory and storage totals and their
 * use, scan end, clean end, or an interrupted clean with the size freed so far.
 */
package com.eldatix.clean.controler;

/**
 * 扫描与清理的回调
 */
public interface ScrollListener {

    void copyDbFileComplete();

    void showTotalMemory(long totalMemory);

    void countRunningMemory(long usedMemory);

    void showTotalStorage(long totalStorage);

    void countUseStorage(long usedStorage);

    void scanOver();

    void cleanOver();

    void interuptClean(Long freeSize);
}
