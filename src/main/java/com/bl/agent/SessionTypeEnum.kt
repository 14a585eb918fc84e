/*
 * Maps integer codes to session kinds; typeOfValue returns the first declared match, else P2P.
 */
package com.bl.agent

enum class SessionTypeEnum(var int: Int) {
    SINGLE_CHAT(1), P2P(1), SUPER_GROUP_CHAT(2), Team(2), NOTIFICATION(3);

    companion object {
        fun typeOfValue(value: Int): SessionTypeEnum {
            for (type in values()) {
                if (type.int == value) return type
            }
            return P2P
        }
    }
}
