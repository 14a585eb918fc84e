/*
 * Opens AmapUIView with no callback and no avatar; isSend decides whether picking a position is
 * allowed.
 */
package com.hn.d.valley.main.other;

import com.hn.d.valley.bean.realm.AmapBean;

/**
 * 在地图上查看 (或者选择) 一个位置
 */
public class AMapSelectLocationUIView extends AmapUIView {

    public AMapSelectLocationUIView(boolean isSend, AmapBean targetBean) {
        super(null, targetBean, null, isSend);
    }
}
