/*
 * Stand-in for the maker's fork of the lzy image picker (com.lzy.imagepicker), which was never
 * published: the crop frame shapes. Cropping itself is done by ImagePickerHelper without a frame
 * the user moves (a centred crop of the asked size).
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        /**矩形*/
        RECTANGLE,
        /**圆形: 结果是圆外透明的 PNG*/
        CIRCLE
    }
}
