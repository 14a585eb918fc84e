/*
 * Numeric message-type codes. System and Tip both use 1400, so the number alone cannot tell them
 * apart.
 */
package com.bl.agent

enum class MessageType(var int: Int) {
    Text(101),
    Image(102),
    Audio(103),
    Video(104),
    File(105),
    TA(106),
    Merge(107),
    Card(108),
    Location(109),
    Custom(110),
    Status(113),

    Emoji(115),
    /**
     * Constants named after a code carry that same number, for example _1504 is 1504.
     */
    _1201(1201),
    System(1400),
    Tip(1400),
    Group(1501),
    GroupMsg(1502),
    _1504(1504),
    _1507(1507),
    _1508(1508),
    _1509(1509),
    _1510(1510),
    _1511(1511),
    _1512(1512),
    _1513(1513),
    _1514(1514),
    _1515(1515),
    _1519(1519),
    _1520(1520),
    _1701(1701),
    Revoke(2101)
}
