/*
 * Parcelable holder for a third-party login or share request, so it can travel inside an Intent
 * extra. writeToParcel and the Parcel constructor handle the fields in the same order, and CREATOR
 * rebuilds the object from that stream.
 */
package com.hn.d.valley.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * 第三方 app 的授权登录或分享请求 (AuthService 从 Intent 中读出, 登录后继续处理)
 */
class ShareBean() : Parcelable {
    /**action_login / action_share / action_info*/
    var auth_type: String? = null
    /**分享类型: 1 图片, 2 文本, 3 链接*/
    var type: Int = 2
    var title: String = ""
    var des: String = ""
    var data: String = ""
    var ico: String = ""
    var bitmap: ByteArray? = null
    var app_id: String = ""
    var package_name: String = ""
    var key: String = ""
    var md5: String = ""
    var sdkVersion: String = ""
    /**服务器返回的 app 信息*/
    var app_name: String = ""
    var app_logo: String = ""

    /**
     * Reads must stay in the exact order that writeToParcel writes, and any change there must be
     * mirrored here. Null strings come back as empty, except auth_type, which stays nullable.
     */
    constructor(parcel: Parcel) : this() {
        auth_type = parcel.readString()
        type = parcel.readInt()
        title = parcel.readString() ?: ""
        des = parcel.readString() ?: ""
        data = parcel.readString() ?: ""
        ico = parcel.readString() ?: ""
        // Returns null when a null array was written, so a null bitmap stays null.
        bitmap = parcel.createByteArray()
        app_id = parcel.readString() ?: ""
        package_name = parcel.readString() ?: ""
        key = parcel.readString() ?: ""
        md5 = parcel.readString() ?: ""
        sdkVersion = parcel.readString() ?: ""
        app_name = parcel.readString() ?: ""
        app_logo = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auth_type)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(des)
        parcel.writeString(data)
        parcel.writeString(ico)
        parcel.writeByteArray(bitmap)
        parcel.writeString(app_id)
        parcel.writeString(package_name)
        parcel.writeString(key)
        parcel.writeString(md5)
        parcel.writeString(sdkVersion)
        parcel.writeString(app_name)
        parcel.writeString(app_logo)
    }

    override fun describeContents(): Int = 0

    /**
     * Leaves out bitmap, key, md5 and several other fields.
     */
    override fun toString(): String = "ShareBean(auth_type=$auth_type, type=$type, title='$title', data='$data', app_id='$app_id', package_name='$package_name')"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareBean> {
            override fun createFromParcel(parcel: Parcel): ShareBean = ShareBean(parcel)
            // Array used for Parcelable arrays, with every slot null.
            override fun newArray(size: Int): Array<ShareBean?> = arrayOfNulls(size)
        }
    }
}
