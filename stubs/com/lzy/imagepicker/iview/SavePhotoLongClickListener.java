/*
 * Stand-in for SavePhotoLongClickListener of the maker's fork of the lzy image picker
 * (com.lzy.imagepicker.iview), which was never published: a long press on a photo in the pager
 * offers "保存图片" when the item may be saved; saving fetches the image through Glide (network or
 * local), copies it into the app's Pictures folder and adds it to the system gallery.
 */
package com.lzy.imagepicker.iview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.angcyo.uiview.Root;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.dialog.UIBottomItemDialog;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.ThreadExecutor;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

public class SavePhotoLongClickListener implements UIImagePagerIView.OnPhotoViewLongClickListener {

    protected final ILayout mILayout;

    public SavePhotoLongClickListener(ILayout iLayout) {
        mILayout = iLayout;
    }

    @Override
    public void onLongClick(UIImagePagerIView pagerIView, View photoView, int position, final ImageItem imageItem) {
        if (imageItem == null || !imageItem.canSave || TextUtils.isEmpty(imageItem.getShowPath())) {
            return;
        }
        final Context context = photoView.getContext().getApplicationContext();
        UIBottomItemDialog.build()
                .addItem("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePhoto(context, imageItem.getShowPath());
                    }
                })
                .showDialog(mILayout);
    }

    /**
     * 保存到 应用文件夹/Pictures, 完成后提示
     */
    protected void savePhoto(final Context context, final String path) {
        ThreadExecutor.instance().onThread(new Runnable() {
            @Override
            public void run() {
                File saved = null;
                try {
                    File source = Glide.with(context).asFile().load(path).submit().get();
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    int query = name.indexOf('?');
                    if (query >= 0) {
                        name = name.substring(0, query);
                    }
                    if (!name.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
                        name = System.currentTimeMillis() + ".jpg";
                    }
                    File target = new File(Root.getAppExternalFolder("Pictures"), name);
                    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    ImagePicker.galleryAddPic(context, target);
                    saved = target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final File result = saved;
                ThreadExecutor.instance().onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            T_.error("保存失败");
                        } else {
                            T_.ok("已保存到 " + result.getAbsolutePath());
                        }
                    }
                });
            }
        });
    }
}
