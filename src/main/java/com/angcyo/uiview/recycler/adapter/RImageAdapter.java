/*
 * Binds each item by finding the GlideImageView with id base_image_view and passing it, with the
 * bean, to onBindImageView. By default a CharSequence bean is treated as an image url. Subclasses
 * override onBindImageView to handle other bean types.
 */
package com.angcyo.uiview.recycler.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.angcyo.uiview.R;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.GlideImageView;

import java.util.List;

/**
 * 图片列表, item布局中id为 base_image_view 的 {@link GlideImageView} 显示图片
 */
public abstract class RImageAdapter<T> extends RBaseAdapter<T> {

    public RImageAdapter(Context context) {
        super(context);
    }

    public RImageAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, int position, T bean) {
        GlideImageView imageView = holder.v(R.id.base_image_view);
        onBindImageView(imageView, holder, position, bean);
    }

    /**
     * 默认把字符串数据当作图片地址
     */
    protected void onBindImageView(GlideImageView imageView, @NonNull RBaseViewHolder holder, int position, T bean) {
        // If the view is missing or the bean is not a CharSequence, nothing is loaded; reset runs
        // before each new url is set.
        if (imageView != null && bean instanceof CharSequence) {
            imageView.reset();
            imageView.setUrl(bean.toString());
        }
    }
}
