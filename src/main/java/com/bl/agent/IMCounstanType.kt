/*
 * Numeric conversation categories in which aliases share codes 1 and 2.
 */
package com.bl.agent

//监听类型
enum class IMCounstanType(var int: Int) {
    SINGLE_CHAT(1),
    P2P(1),

    SUPER_GROUP_CHAT(2),
    Team(2),

    NOTIFICATION(3);

}
