package com.hn.d.valley.base.oss;

import com.angcyo.uiview.utils.RUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传到对象存储.
 * <p>
 * 这里没有对象存储服务: 已是网络地址的文件不需要上传, 原样返回; 本地文件无处可传, 以失败回调.
 */
public class OssControl2 {

    /**没有可用的对象存储*/
    public static final int ERROR_NO_STORAGE = -1;

    OnUploadListener mUploadListener;

    public OssControl2(OnUploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    /**
     * 上传返回的地址, 转成可以访问的地址
     */
    public static String getUrl(String url) {
        return url;
    }

    public static List<String> getUrlList(List<String> urls) {
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            list.add(getUrl(url));
        }
        return list;
    }

    /**
     * 上传头像类的图片
     */
    public void uploadCircleImg(List<String> files) {
        mUploadListener.onUploadStart();

        List<String> uploadList = new ArrayList<>();
        for (String file : files) {
            if (RUtils.isHttpUrl(file)) {
                //网络地址, 不需要上传
                uploadList.add(file);
            } else {
                mUploadListener.onUploadFailed(ERROR_NO_STORAGE, "没有可用的文件存储, 无法上传:" + file);
                return;
            }
        }
        mUploadListener.onUploadSucceed(uploadList);
    }

    public interface OnUploadListener {
        void onUploadStart();

        void onUploadSucceed(List<String> list);

        void onUploadFailed(int code, String msg);
    }
}
