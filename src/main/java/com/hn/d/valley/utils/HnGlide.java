/*
 * Loads an image into an ImageView with Glide, bound to the application context, showing a fixed
 * placeholder while it loads; one method takes a URL string, the other a local file path.
 */
package com.hn.d.valley.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hn.d.valley.R;
import com.hn.d.valley.ValleyApp;

import java.io.File;

public class HnGlide {


    public static void displayUrl(ImageView imageView, String url) {
        Glide.with(ValleyApp.getApp())
                .load(url)
                .apply(new RequestOptions().placeholderOf(R.drawable.zhanweitu_1))
                .into(imageView);
    }

    public static void displayFile(ImageView imageView,String path){
        // The path is wrapped in a File, so Glide reads it from local storage instead of treating
        // the string as a URL.
        Glide.with(ValleyApp.getApp())
                .load(new File(path))
                .apply(new RequestOptions().placeholderOf(R.drawable.zhanweitu_1))
                .into(imageView);
    }

}
