/*
 * A single eagerly created instance keeps the application context taken from the Activity given to
 * init, and getResString resolves string IDs through it.
 */
package com.hn.d.valley.utils;

import android.app.Activity;
import android.content.Context;

public class ResourceUtils {

    private static ResourceUtils instance = new ResourceUtils();
    private ResourceUtils(){}
    Activity _mAc;
    private Context mAppContext;


    public static ResourceUtils getInstance() {
        return instance;
    }


    public void init(Activity pC) {
        mAppContext = pC == null ? null : pC.getApplicationContext();
    }


    /**
     * 判断资源ID是否正确返回
     *
     */
    public String getResString(int id){
        // Before init, after init(null), or for IDs of zero or below, the fixed placeholder text
        // is returned instead of a resource.
        if (mAppContext == null || id <= 0){
            return "未定义";
        }
        return mAppContext.getResources().getString(id);
    }

}
