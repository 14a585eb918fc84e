/*
 * Pairs an optional packet detail with an optional comment list.
 */
package com.hn.d.valley.main.squre

import com.hn.d.valley.bean.CommentListBean
import com.hn.d.valley.bean.PackageDetailBean

data class WrapperBean(val detailBean: PackageDetailBean?, val commentBean: CommentListBean?) {

}
