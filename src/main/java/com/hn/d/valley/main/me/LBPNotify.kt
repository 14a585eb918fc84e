/*
 * Holds a title and a link as one immutable value, with equality based on both.
 */
package com.hn.d.valley.main.me

data class LBPNotify(val title: String, val link: String)
