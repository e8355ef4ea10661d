/*
 * Stateless. replace changes every occurrence of CODE_HOST in url and leaves a url without it
 * unchanged.
 */
package com.eldatix.clean.controler;

import com.eldatix.clean.http.HttpClientController;
import com.eldatix.clean.util.AppConfig;

/**
 * 悬浮窗资讯: 取回列表存在 clean_float_news 下
 */
public class FloatNewsController {

    /**
     * url 里代码自己的服务器地址换成设置的地址
     */
    public static void loadFloatNewsData(String url) {
        HttpClientController.store(url.replace(AppConfig.CODE_HOST, AppConfig.apiHost), "clean_float_news");
    }
}
