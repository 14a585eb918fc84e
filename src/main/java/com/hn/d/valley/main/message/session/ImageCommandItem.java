/*
 * A command that opens the image picker from the container's activity; makePicAndGifMsg builds an
 * image message from the full path of a chosen file alone.
 */
package com.hn.d.valley.main.message.session;

import com.bl.agent.MessageBuilder;
import com.bl.agent.SessionTypeEnum;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.lzy.imagepicker.ImagePickerHelper;

/**
 * 发送图片: 打开图片选择, 选好的图片由聊天界面的 onActivityResult 发送
 */
public class ImageCommandItem extends CommandItemInfo {

    public ImageCommandItem() {
        super(R.drawable.command_image, "图片");
    }

    /**图片 (或 gif) 消息*/
    public static IMMessage makePicAndGifMsg(String path, String account, SessionTypeEnum sessionType) {
        return MessageBuilder.createImageMessageFromFullPath(path);
    }

    @Override
    protected void onClick() {
        // The container must be set before a click; without one, reading activity throws.
        ImagePickerHelper.startImagePicker(getContainer().activity, true, false, true, 9);
    }
}
