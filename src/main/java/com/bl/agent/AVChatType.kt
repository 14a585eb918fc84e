/*
 * Maps integer call-type codes to audio or video constants.
 */
package com.bl.agent

/**
 * 视频通话类型定义
 */
enum class AVChatType(var value:Int) {
    /**音频  */
    AUDIO(0),

    /**视频  */
    VIDEO(1);

    companion object{
        fun typeOfValue(value:Int):AVChatType{
            for (type in AVChatType.values()){
                if (type.value == value){
                    return type
                }
            }
            // Any unmatched code, for example 7, resolves to AUDIO rather than failing.
            return AVChatType.AUDIO
        }
    }
}
