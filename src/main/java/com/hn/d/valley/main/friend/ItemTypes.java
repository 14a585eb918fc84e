package com.hn.d.valley.main.friend;

/**
 * Items are told apart by these numbers, so each new value must be unused.
 */
public interface ItemTypes {
    int FUNC           = 0;   // 朋友-功能项
    int FRIEND         = 1;   // 朋友-联系人
    int GROUP          = 2;   // 朋友-群组
    int PHONECOTACT    = 3;   // 朋友-电话簿
    int GROUPMEMBER    = 4;   // 朋友-群成员
    int MSG            = 5;   // 消息会话-联系人
    int SECTION        = 6;   // 通用联系人区块
    int SEARCH         = 7;   // 搜索
    int SYSTEMPUSH     = 8;   // 推送信息
    int CITY           = 9;   // 城市
    int CITY_HOT       = 10;  //热门城市
    int CITY_LOCATION  = 11;  //定位区域
    int CITY_COUNTRTY  = 12; //定位国家
    int RECENT_CONTACT = 13;  // 最近联系人
    int GROUP_ADD_MANAGER = 14; //群聊-加成管理员 下一步
}
