package com.hn.d.valley.base.oss;

/**
 * 文件上传 (与 {@link OssControl2} 相同, 上传到服务器)
 */
public class OssControl extends OssControl2 {

    public OssControl(OnUploadListener uploadListener) {
        super(uploadListener);
    }

    public interface OnUploadListener extends OssControl2.OnUploadListener {
    }
}
