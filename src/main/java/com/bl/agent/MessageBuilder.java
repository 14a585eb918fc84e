/*
 * Static entry points for building chat messages. Each method fetches the single CretaeMessageImpl
 * through its Kotlin companion getInstance() and hands its arguments on to the method of the same
 * name. Whatever IMMessage that call returns is passed straight back. None of these methods keeps
 * any state, so callers may use any of them in any order without setting anything up first.
 */
package com.bl.agent;

import androidx.annotation.NonNull;

import com.bl.agent.entity.IMMessage;
import com.bl.agent.openim.implement.CretaeMessageImpl;

import java.util.HashMap;
import java.util.List;

public class MessageBuilder {
    /**
     * Only the message itself is handed to the implementation's forward builder. The result is a
     * new IMMessage meant to be sent again.
     */
    public static IMMessage createForwardMessage(@NonNull IMMessage message ,@NonNull String sessionId,SessionTypeEnum sessionType){
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createForwardMessage(message);
    }

    /**
     * The text goes to the implementation unchanged, and its plain text message is returned.
     */
    public static IMMessage createTextMessage(@NonNull String text){
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createTextMessage(text);

    }


    public static IMMessage createCustomMessage(@NonNull String data ,String extension, String desc){
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createCustomMessage(data,extension,desc);
    }



    /**
     * Builds a contact card message from the four profile strings, passed on in the same order.
     * None of them is checked here.
     */
    public static IMMessage createCardMessage( String userID,String nickname, String faceURL, String ex){
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createCardMessage(userID,nickname,faceURL,ex);
    }

    /**
     *
     *
     * @param imagePath 图片文件路径
     * @return 图片消息
     */
    public static IMMessage createImageMessageFromFullPath(@NonNull String imagePath){
        // Uses the image at the given full path; the path is not checked here before it is handed
        // on.
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createImageMessageFromFullPath(imagePath);
    }

    /**
     * @param filePath 文件路径
     * @param displayName 显示文件名（如：消息列表显示）
     * @return 文件消息
     */
    public static IMMessage createFileMessageFromFullPath(@NonNull String filePath,@NonNull String displayName){
        // The file path and the name shown for it are passed together to the implementation.
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createFileMessageFromFullPath(filePath,displayName);
    }

    /**
     *
     * @param videoPath 视频文件路径
     * @param duration 时长
     * @return 视频消息
     */
    public static IMMessage createVideoMessageFromFullPath(@NonNull String videoPath,long duration,String type){
        // The type string is forwarded with the path and duration. It is not marked @NonNull and
        // is not checked here.
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createVideoMessageFromFullPath(videoPath,duration,type);
    }

    /**
     *
     *
     * @param voicePath 语音文件路径
     * @param duration 时长
     * @return 语言消息
     */
    public static IMMessage createSoundMessageFromFullPath(@NonNull String voicePath,long duration){
        // Voice path and duration go to the implementation unchanged.
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createSoundMessageFromFullPath(voicePath,duration);
    }

    /**
     * @param description 地址的文字描述
     * @param longitude   经度
     * @param latitude    纬度
     * @return 位置消息
     */
    public static IMMessage createLocationMessage(@NonNull String description,double longitude,double latitude){
        // Longitude comes before latitude, both here and in the delegated call, so callers must
        // keep that order.
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createLocationMessage(description,longitude,latitude);
    }

    public static IMMessage createTextAtMessage(@NonNull String text,@NonNull List<String> atUserIds ,@NonNull HashMap<String, String> nameMap,IMMessage quoteMessage){
        CretaeMessageImpl cretaeMessage = CretaeMessageImpl.Companion.getInstance();
        return cretaeMessage.createTextAtMessage(text,atUserIds,nameMap,quoteMessage);
    }
}
