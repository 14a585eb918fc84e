/*
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), whose share artifacts are
 * not served: the platforms a share can go to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
