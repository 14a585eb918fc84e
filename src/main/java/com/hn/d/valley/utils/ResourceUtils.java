package com.hn.d.valley.utils;

import android.app.Activity;

public class ResourceUtils {

    private static ResourceUtils instance = new ResourceUtils();
    private ResourceUtils(){}
    Activity _mAc;


    public static ResourceUtils getInstance() {
        return instance;
    }


    /**
     * Must be called before getResString, otherwise every lookup returns the placeholder text.
     */
    public void init(Activity pC) {
        _mAc = pC;
    }


    /**
     * 判断资源ID是否正确返回
     *
     */
    public String getResString(int id){
        if (_mAc == null || id <= 0){
            return "未定义";
        }
        return _mAc.getResources().getString(id);
    }

}
