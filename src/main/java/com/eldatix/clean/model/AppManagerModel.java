/*
 * Returns AppUtil.getUserApp's list of installed non-system apps unchanged; the method stores
 * nothing.
 */
package com.eldatix.clean.model;

import android.content.Context;

import com.eldatix.clean.entity.ApkInfo;
import com.eldatix.clean.util.AppUtil;

import java.util.List;

/**
 * 已安装应用列表
 */
public class AppManagerModel {

    public static List<ApkInfo> saveApkInfoToDB(Context context) {
        return AppUtil.getUserApp(context);
    }
}
