/*
 * Binds a ViewPager to a list of image URLs. The adapter builds one GlideImageView per page when
 * the pager asks and removes it when the pager destroys it. A page-change listener keeps the text
 * indicator showing "position/count". A tap on a page goes to whatever listener
 * setItemClickListener has stored at that moment, so the listener can be set after construction.
 */
package com.hn.d.valley.library.fresco;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.uiview.widget.GlideImageView;
import com.angcyo.uiview.widget.viewpager.TextIndicator;

import java.util.List;
import java.util.Locale;

/**
 * 图片轮播: ViewPager 中每页一张图片, 指示器显示 "当前/总数", 点击图片回调
 */
public class PhotoPagerControl {

    private OnItemClickListener mItemClickListener;

    public PhotoPagerControl(final TextIndicator indicator, ViewPager viewPager, final List<String> imageList) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // imageList is captured by reference and read on every call, so the pager sees the
                // caller's list as it is now.
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check
                // matches page to view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                GlideImageView imageView = new GlideImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setUrl(imageList.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, not when the page is built, so pages
                        // created before setItemClickListener still report clicks.
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, position, imageList.get(position));
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The first page is shown before any page change. Example: 5 images give "1/5", and an
        // empty list gives "1/0". A null indicator just shows nothing.
        showIndicator(indicator, 0, imageList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(indicator, position, imageList.size());
            }
        });
    }

    private static void showIndicator(TextIndicator indicator, int position, int count) {
        if (indicator != null) {
            // position is zero-based, so one is added: page index 2 of 4 reads "3/4".
            indicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, count));
        }
    }

    public PhotoPagerControl setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int posInAll, String uri);
    }
}
