/*
 * Holds the API base URL used by HttpClientController.
 */
package com.eldatix.clean.util;

/**
 * 服务器地址: 系统属性 clean.api.base (以 / 结尾), 没有时用代码自己的地址
 */
public class AppConfig {

    public static final String CODE_HOST = "http://api.service.example/";

    public static String apiHost = System.getProperty("clean.api.base", CODE_HOST);

    /**
     * Re-reads the property, so one set after class loading takes effect only after this call.
     */
    public static void initConfig() {
        apiHost = System.getProperty("clean.api.base", CODE_HOST);
        Logger.i(Logger.TAG, "net", "AppConfig apiHost " + apiHost);
    }
}
