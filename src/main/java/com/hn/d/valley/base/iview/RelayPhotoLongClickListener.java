/*
 * Adds nothing of its own. Saving the photo on long press comes entirely from
 * SavePhotoLongClickListener, which is built with the given layout.
 */
package com.hn.d.valley.base.iview;

import com.angcyo.uiview.container.ILayout;
import com.lzy.imagepicker.iview.SavePhotoLongClickListener;

/**
 * 大图浏览时长按图片: 保存图片
 */
public class RelayPhotoLongClickListener extends SavePhotoLongClickListener {

    public RelayPhotoLongClickListener(ILayout iLayout) {
        super(iLayout);
    }
}
