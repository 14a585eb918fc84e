/*
 * Stand-in for the OpenIM SDK's models (io.openim:android-sdk is not served): the message, element,
 * conversation, group and user beans the app reads and writes, with the fields it uses. The
 * in-process IM server (OpenIMClient over com.hn.d.valley.stub.server.ChatStore) fills them.
 */
package io.openim.android.sdk.models

class Message {
    var clientMsgID: String? = null
    var serverMsgID: String? = null
    var createTime: Long = 0
    var sendTime: Long = 0
    var sessionType: Int = 0
    var sendID: String? = null
    var recvID: String? = null
    var senderNickname: String? = null
    var senderFaceUrl: String? = null
    var groupID: String? = null
    var contentType: Int = 0
    var platformID: Int = 0
    /**1 发送中, 2 成功, 3 失败*/
    var status: Int = 0
    var isRead: Boolean = false
    var ex: String? = null
    var ext: String? = null
    var localEx: String? = null
    var attachedInfo: String? = null
    var offlinePush: OfflinePushInfo? = null
    var attachedInfoElem: AttachedInfoElem? = null
    var textElem: TextElem? = null
    var atTextElem: AtTextElem? = null
    var cardElem: CardElem? = null
    var customElem: CustomElem? = null
    var faceElem: FaceElem? = null
    var fileElem: FileElem? = null
    var locationElem: LocationElem? = null
    var quoteElem: QuoteElem? = null
    var notificationElem: NotificationElem? = null
    var pictureElem: PictureElem? = null
    var soundElem: SoundElem? = null
    var videoElem: VideoElem? = null
    var typingElem: TypingElem? = null
    var mergeElem: MergeElem? = null
}

class TextElem { var content: String? = null }
class AtUserInfo { var atUserID: String? = null; var groupNickname: String? = null }
class AtTextElem {
    var text: String? = null
    var atUserList: List<String>? = null
    var atUsersInfo: List<AtUserInfo>? = null
    var quoteMessage: Message? = null
}
class CardElem { var userID: String? = null; var nickname: String? = null; var faceURL: String? = null; var ex: String? = null }
class CustomElem { var data: String? = null; var extension: String? = null; var description: String? = null }
class FaceElem { var index: Int = 0; var data: String? = null }
class FileElem { var filePath: String? = null; var uuid: String? = null; var sourceUrl: String? = null; var fileName: String? = null; var fileSize: Long = 0 }
class LocationElem { var description: String? = null; var longitude: Double = 0.0; var latitude: Double = 0.0 }
class QuoteElem { var text: String? = null; var quoteMessage: Message? = null }
class NotificationElem { var detail: String? = null }
class PictureInfo { var uuid: String? = null; var type: String? = null; var size: Long = 0; var width: Int = 0; var height: Int = 0; var url: String? = null }
class PictureElem { var sourcePath: String? = null; var sourcePicture: PictureInfo? = null; var bigPicture: PictureInfo? = null; var snapshotPicture: PictureInfo? = null }
class SoundElem { var uuid: String? = null; var soundPath: String? = null; var sourceUrl: String? = null; var dataSize: Long = 0; var duration: Long = 0 }
class VideoElem {
    var videoPath: String? = null; var videoUrl: String? = null; var videoType: String? = null; var duration: Long = 0
    var snapshotPath: String? = null; var snapshotUrl: String? = null
}
class TypingElem { var msgTips: String? = null }
class MergeElem { var title: String? = null; var abstractList: List<String>? = null; var multiMessage: List<Message>? = null }
class AttachedInfoElem { var isPrivateChat: Boolean = false; var hasReadTime: Long = 0 }
class OfflinePushInfo { var title: String? = null; var desc: String? = null; var ex: String? = null }

class AdvancedMessage { var messageList: List<Message?> = ArrayList(); var isEnd: Boolean = false }

class ConversationInfo {
    var conversationID: String? = null
    /**1 单聊, 3 群聊*/
    var conversationType: Int = 0
    var userID: String? = null
    var groupID: String? = null
    var showName: String? = null
    var faceURL: String? = null
    var recvMsgOpt: Int = 0
    var unreadCount: Int = 0
    var groupAtType: Int = 0
    /**最后一条消息 (Message 的 json)*/
    var latestMsg: String? = null
    var latestMsgSendTime: Long = 0
    var isPinned: Boolean = false
    var isPrivateChat: Boolean = false
}

class GroupInfo {
    var groupID: String? = null
    var groupName: String? = null
    var notification: String? = null
    var introduction: String? = null
    var faceURL: String? = null
    var ownerUserID: String? = null
    var createTime: Long = 0
    var memberCount: Int = 0
    var status: Int = 0
    var creatorUserID: String? = null
    var groupType: Int = 0
    var ex: String? = null
}

class GroupMembersInfo {
    var groupID: String? = null; var userID: String? = null; var nickname: String? = null; var faceURL: String? = null
    /**1 成员, 60 管理员, 100 群主*/
    var roleLevel: Int = 1
    var joinTime: Long = 0
    var ex: String? = null
}

class SetGroupMemberInfo {
    var groupID: String? = null; var userID: String? = null; var nickname: String? = null; var faceURL: String? = null
    var roleLevel: Int = 0; var ex: String? = null
}

open class PublicUserInfo { var userID: String? = null; var nickname: String? = null; var faceURL: String? = null; var ex: String? = null }
class UserInfo : PublicUserInfo()

class SearchResultItem {
    var conversationID: String? = null; var conversationType: Int = 0; var showName: String? = null; var faceURL: String? = null
    var messageCount: Int = 0; var messageList: List<Message> = ArrayList()
}
class SearchResult { var totalCount: Int = 0; var searchResultItems: List<SearchResultItem> = ArrayList() }

class C2CReadReceiptInfo { var userID: String? = null; var msgIDList: List<String>? = null; var readTime: Long = 0 }
class GroupMessageReceipt { var groupID: String? = null }
class KeyValue { var typeKey: String? = null; var value: String? = null }
class RevokedInfo { var clientMsgID: String? = null; var revokerID: String? = null }
