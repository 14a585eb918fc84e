/*
 * Mutable holder for an icon resource id (-1 when unset), two strings and a flag.
 */
package com.hn.d.valley.main.me.sub

class VipItemInfo {
    var ico: Int = -1
    var text1: String = ""
    var text2: String = ""
    var isPrefer: Boolean = false
}
