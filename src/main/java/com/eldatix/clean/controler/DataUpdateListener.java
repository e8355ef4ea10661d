/*
 * Result callback: success, or failure with a message string.
 */
package com.eldatix.clean.controler;

public interface DataUpdateListener {

    void putDataSuccess();

    void putDataFail(String msg);
}
