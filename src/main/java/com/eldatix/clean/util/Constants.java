/*
 * Holds the app-wide log switches, a set of string names, and the tick count between background
 * service starts.
 */
package com.eldatix.clean.util;

public class Constants {
    /**
     * Off by default, which silences every Logger method; a change at runtime takes effect on the
     * next call.
     */
    public static boolean IS_LOG_CONTROLER = false;
    public static boolean PRIVATE_LOG_CONTROLER = false;

    public static final String CLEAN_FINISHDONE_NEWS_SWITCH = "clean_finishdone_news_switch";
    public static final String EXIT_TIME = "clean_exit_time";
    public static final String CLEAN_XFK_SWITCH = "clean_xfk_switch";
    public static final String SPLASH_GET_SWITCH_LIMIT_TIME_CURRENT = "splash_get_switch_limit_time_current";
    public static final String CLEAN_UPDATE_DB_TIME = "clean_update_db_time";
    public static final String CLEAN_MAIN_APPMARKET_SWITCH = "clean_main_appmarket_switch";
    /**
     * Minute ticks between two starts of the background services.
     */
    public static final int TIME_TO_CHECK_GARBAGE = 60;
}
