/*
 * A publish task stored in Realm that holds every form field of a community post as a String.
 * Optional fields default to the values their docs give, and the rest start empty.
 */
package com.hn.d.valley.community.iview.publish;

import io.realm.RealmObject;

public class PublishCommunityTaskRealm extends RealmObject {

    public String comm_id;
    /**
     * [必选]本地文件路径
     */
    public String media;
    /**
     * [必选]发表的留言信息
     */
    public String content;
    /**
     * [必选]发表的标题信息
     */
    public String title;
    /**
     * [可选]推送消息, 1表示任务发表成功后将向所有用户推送新留言消息;默认为0不推送
     */
    public String push;
    /**
     * [可选]媒体类型, 1图文；2视频留言；3链接分享 ;默认为1
     */
    public String media_type;
    /**
     * [可选]是否允许下载, 1允许；0不允许 ;默认为1
     */
    public String allow_download;
    /**
     * [可选]标注地址, 1标注;默认为0
     */
    public String open_location;
    /**
     * [可选]地址, 标注时存在
     */
    public String address;
    /**
     * [可选]经度, 标注时存在
     */
    public String lng;
    /**
     * [可选]纬度, 标注时存在
     */
    public String lat;
    /**
     * [可选]地址选择后的城市编码, 标注时存在
     */
    public String area_code;
    /**
     * [可选]组件id
     */
    public String package_id;
    /**
     * [可选]是否置顶, 1 置顶;默认为0
     */
    public String is_top;
    /**
     * [可选]组件信息
     */
    public String package_info;

    /**
     * Every field starts non-null: required fields are empty and flags hold their documented
     * defaults. Examples are media type 1 (image and text), download allowed, no push, no location
     * and not pinned.
     */
    public PublishCommunityTaskRealm() {
        this.comm_id = "";
        this.media = "";
        this.content = "";
        this.title = "";
        this.media_type = "1";
        this.push = "0";
        this.open_location = "0";
        this.address = "";
        this.lng = "";
        this.lat = "";
        this.area_code = "";
        this.allow_download = "1";
        this.package_id = "";
        this.is_top = "0";
        this.package_info = "";
    }
}
