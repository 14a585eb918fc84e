/*
 * Builds OpenIM messages of each supported kind through the SDK's messageManager. Each result is
 * wrapped in an IMMessage by obtain, which stores the SDK Message in orgMsg. One shared instance
 * comes from getInstance, which uses double-checked locking. Methods that take an IMMessage, such
 * as quoting and forwarding, hand its orgMsg back to the SDK, so wrapped messages can go straight
 * back in. Every create call applies !! to the SDK result, so a null return throws
 * NullPointerException to the caller.
 */
package com.bl.agent.openim.implement

import com.bl.agent.entity.IMMessage

import io.openim.android.ouicore.utils.MediaFileUtil
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.AtUserInfo
import io.openim.android.sdk.models.CardElem
import io.openim.android.sdk.models.FileElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.SoundElem
import io.openim.android.sdk.models.VideoElem

import java.util.ArrayList
import java.util.HashMap

class CretaeMessageImpl {

    companion object {
        @Volatile
        private var instance: CretaeMessageImpl? = null
        fun getInstance(): CretaeMessageImpl {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both passed the outer check from each creating an instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = CretaeMessageImpl()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 创建文本消息
     */
    fun createTextMessage(text:String ):IMMessage{
        // For example, createTextMessage("hi") gets an SDK Message and returns an IMMessage whose
        // orgMsg is that Message.
        var coreMsg = OpenIMClient.getInstance().messageManager.createTextMessage(text)
        return obtain(coreMsg!!)
    }



    //创建自定义消息
    fun createCustomMessage(text:String,extension:String,description: String):IMMessage{
        val coreM = OpenIMClient.getInstance().messageManager.createCustomMessage(text,extension,description)
        return obtain(coreM!!)
    }

    /**
     * 创建名片消息
     */
    fun createCardMessage(userID:String,
                          nickname:String,
                          faceURL:String,
                          ex:String): IMMessage {

        // The four parameters are copied onto a new CardElem, and the SDK builds the card message
        // from that object.
        val cardElem = CardElem()

        cardElem.userID = userID
        cardElem.nickname = nickname
        cardElem.faceURL = faceURL
        cardElem.ex = ex

        val coreM = OpenIMClient.getInstance().messageManager.createCardMessage(cardElem)
        return obtain(coreM!!)
    }

    /**
     * 创建@文本消息
     *
     * text 发送的消息文本
     * atUserIDList 被@的用户ID列表
     * atUserInfo 被@的成员信息
     * quoteMessage 引用的消息体
     */
    fun createTextAtMessage(text:String ,atUserIDList: List<String>, atUserInfo: HashMap<String, String>, quoteMessage: IMMessage,):IMMessage{

        val atUserInfos = ArrayList<AtUserInfo>()
        // Each map entry becomes one AtUserInfo, with the key as atUserID and the value as
        // groupNickname. HashMap iteration order is unspecified, so the list does not follow
        // insertion order.
        atUserInfo.forEach { (userID, groupNickname) ->
            val atUserInfo = AtUserInfo()
            atUserInfo.atUserID = userID
            atUserInfo.groupNickname = groupNickname
            atUserInfos.add(atUserInfo)
        }
        // atUserIDList goes to the SDK as given and is not derived from the map; the quote
        // contributes only its orgMsg.
        val coreMSG = OpenIMClient.getInstance().messageManager.createTextAtMessage(text,atUserIDList,atUserInfos,quoteMessage.orgMsg)
        return obtain(coreMSG!!)
    }


    //创建图片消息,
    fun createImageMessageFromFullPath(imagePath: String): IMMessage {
        val coreM = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(imagePath)
        return obtain(coreM!!)
    }

    //通过URL创建图片消息
    fun createImageMessageByURL(sourcePath:String ,sourcePicture:PictureInfo,bigPicture:PictureInfo,snapshotPicture:PictureInfo ): IMMessage {
        val coreM = OpenIMClient.getInstance().messageManager.createImageMessageByURL(sourcePath,sourcePicture,bigPicture,snapshotPicture)
        return obtain(coreM!!)
    }

    //创建语音消息(音频文件全路径)
    fun createSoundMessageFromFullPath(soundPath: String, duration:Long ): IMMessage {

        val coreM = OpenIMClient.getInstance().messageManager.createSoundMessageFromFullPath(soundPath,duration)
        return obtain(coreM!!)
    }

    //创建语音消息 通过url
    fun createSoundMessageByURL(soundElem: SoundElem): IMMessage {

        val coreM = OpenIMClient.getInstance().messageManager.createSoundMessageByURL(soundElem)
        return obtain(coreM!!)
    }

    //创建视频消息（视频文件全路径+截图全路径)
    fun createVideoMessageFromFullPath(videoPath: String, duration: Long, snapshotPath: String): IMMessage  {

        // The MIME type comes from MediaFileUtil.getFileType applied to the video path, not from
        // the caller.
        val videoType = MediaFileUtil.getFileType(videoPath)

        val coreM = OpenIMClient.getInstance().messageManager.createVideoMessageFromFullPath(videoPath,videoType.mimeType,duration,snapshotPath)
        return obtain(coreM!!)
    }

    //通过url创建视频消息
    fun createVideoMessageByURL(videoElem: VideoElem): IMMessage  {
        val coreM = OpenIMClient.getInstance().messageManager.createVideoMessageByURL(videoElem)
        return obtain(coreM!!)
    }

    // 创建文件消息 （文件全路径+文件名）
    fun createFileMessageFromFullPath(filePath: String, fileName: String): IMMessage  {
        val coreM = OpenIMClient.getInstance().messageManager.createFileMessageFromFullPath(filePath,fileName)
        return obtain(coreM!!)
    }

    //通过url创建文件消息
    fun createFileMessageByURL(fileElem: FileElem): IMMessage  {
        val coreM = OpenIMClient.getInstance().messageManager.createFileMessageByURL(fileElem)
        return obtain(coreM!!)
    }

    //创建合并消息(消息列表，title，摘要)
    fun createMergerMessage(messageList: List<Message>, title: String, summaryList: List<String>): IMMessage {
        // messageList takes raw SDK Message objects, not IMMessage wrappers, so callers pass
        // orgMsg values.
        val coreM = OpenIMClient.getInstance().messageManager.createMergerMessage(messageList,title,summaryList)
        return obtain(coreM!!)
    }

    //创建转发消息
    fun createForwardMessage(message: IMMessage): IMMessage {
         val coreM = OpenIMClient.getInstance().messageManager.createForwardMessage(message.orgMsg)
        return obtain(coreM!!)
    }

    //创建位置消息 description，地址 latitude，纬度  longitude，经度
    fun createLocationMessage(description: String, latitude: Double, longitude: Double): IMMessage {
         // The SDK takes latitude and longitude first and description last, so this call reorders
         // this method's arguments.
         val coreM = OpenIMClient.getInstance().messageManager.createLocationMessage(latitude,longitude,description)
        return obtain(coreM!!)
    }


    /**
     * Creates a new IMMessage and sets only orgMsg; every other IMMessage field keeps its default.
     */
    fun obtain(message: Message):IMMessage {
        var tempMsg = IMMessage()
        tempMsg.orgMsg = message
        return tempMsg
    }
}
