/*
 * Carries an announcement update push: a type code and the list of new notices.
 */
package com.hn.d.valley.main.message.notify;

import com.hn.d.valley.bean.NoticeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场公告更新的推送 (notice_modify): type 1 显示公告栏, notices 是新的公告
 */
public class SqureAnnounceUpdateNotification extends BaseNotification {

    private int type;
    /**
     * Starts as an empty list, so getNotices returns non-null unless setNotices is given null.
     */
    private List<NoticeModel.NoticesBean> notices = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NoticeModel.NoticesBean> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeModel.NoticesBean> notices) {
        this.notices = notices;
    }
}
