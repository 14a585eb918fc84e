package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.RUtils;
import java.util.List;

/**
 * A shared discussion as the new card shows it: the discussion (item_id), its hot red packet
 * (package_id) and media (media_type 1 text, 2 video, 3 images, 4 voice; media joined by ",").
 */
public class DynamicDetailMsg2 extends BaseCustomMsg {

    private String item_id;
    private String package_id;
    private String msg;
    private String media;
    private String media_type;

    /**
     * A discussion with text only.
     */
    public boolean isTextMediaType() {
        return "1".equals(media_type);
    }

    public List<String> getMediaList() {
        return RUtils.split(media);
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }
}
