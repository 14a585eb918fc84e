/*
 * Kotlin extension helpers, exposed to Java under the class name ExtensionFunticonsKt. One shows a
 * toast from an Activity. Two others load a URL into an ImageView through Glide, cropped to a
 * circle; they differ only in the drawable shown while loading and on failure.
 */
@file:JvmName("ExtensionFunticonsKt")

package com.hn.d.valley.main.message

import android.app.Activity
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.d.valley.R

fun Activity.toast(msg:String,duration:Int=Toast.LENGTH_SHORT){
    Toast.makeText(this,msg,duration).show()
}

fun ImageView.setImageUrl(url:String){
    Glide.with(context).load(url).apply(
            RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
    ).into(this)
}

fun ImageView.setThumbUrl(url:String){
    Glide.with(context).load(url).apply(
            RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.zhanweitu_1)
                    .error(R.drawable.zhanweitu_1)
    ).into(this)
}
