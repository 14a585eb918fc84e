/*
 * Stand-in for ImagePickerHelper of the maker's fork of the lzy image picker
 * (com.lzy.imagepicker), which was never published. Picking pushes the framework's
 * RMediaLoaderUIView onto the activity's ILayout (the activity must be a UILayoutActivity; that
 * picker has no camera entry, so showCamera has no effect). The picked files become ImageItems;
 * with crop on, each picked image is cropped in the middle to the ratio of the focus size and
 * scaled to the output size (a circle style gives a PNG transparent outside the circle). The
 * result reaches the top view as an activity result: requestCode REQUEST_CODE, RESULT_OK and the
 * items in the intent, or RESULT_CANCELED when the picker is closed without picking. In multi mode
 * the images selected before (addSelectedPath2, earlier picks) stay selected and come back first.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.angcyo.picker.media.OnMediaSelectorObserver;
import com.angcyo.picker.media.bean.MediaItem;
import com.angcyo.picker.media.bean.MediaLoaderConfig;
import com.angcyo.picker.media.uiview.RMediaLoaderUIView;
import com.angcyo.uiview.base.UILayoutActivity;
import com.angcyo.uiview.github.luban.Luban;
import com.angcyo.uiview.view.IView;
import com.angcyo.uiview.view.OnUIViewListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class ImagePickerHelper {

    /**
     * 选择结果的 requestCode
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * 结果 Intent 中的 ArrayList&lt;ImageItem&gt;
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    //<editor-fold desc="开始选择">

    /**
     * 选择图片 (显示拍照)
     */
    public static void startImagePicker(Activity activity, boolean crop, boolean multi, int limit) {
        startImagePicker(activity, true, true, crop, multi, limit);
    }

    /**
     * 选择图片
     */
    public static void startImagePicker(Activity activity, boolean showCamera, boolean crop, boolean multi, int limit) {
        startImagePicker(activity, showCamera, true, crop, multi, limit);
    }

    /**
     * @param loadType {@link ImagePicker#LOAD_TYPE_IMAGE}, {@link ImagePicker#LOAD_TYPE_VIDEO},
     *                 {@link ImagePicker#LOAD_TYPE_ALL}
     */
    public static void startImagePicker(Activity activity, boolean showCamera, boolean multi, int limit, int loadType) {
        start(activity, false, multi, limit, loadType, CropImageView.Style.RECTANGLE);
    }

    /**
     * @param imageOnly true 只有图片, false 图片和视频
     */
    public static void startImagePicker(Activity activity, boolean showCamera, boolean imageOnly, boolean crop, boolean multi, int limit) {
        startImagePicker(activity, showCamera, imageOnly, crop, multi, limit, CropImageView.Style.RECTANGLE);
    }

    /**
     * @param style 裁剪的形状
     */
    public static void startImagePicker(Activity activity, boolean showCamera, boolean imageOnly, boolean crop, boolean multi, int limit, CropImageView.Style style) {
        start(activity, crop, multi, limit, imageOnly ? ImagePicker.LOAD_TYPE_IMAGE : ImagePicker.LOAD_TYPE_ALL, style);
    }

    /**
     * 裁剪的大小, 在 startImagePicker 之后设置也有效
     *
     * @param focusWidth  裁剪框的宽 (和 focusHeight 决定裁剪的比例), px
     * @param outPutX     输出图片的宽, px
     */
    public static void setOutPutSize(int focusWidth, int focusHeight, int outPutX, int outPutY) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.focusWidth = Math.max(1, focusWidth);
        picker.focusHeight = Math.max(1, focusHeight);
        picker.outPutX = Math.max(1, outPutX);
        picker.outPutY = Math.max(1, outPutY);
    }

    private static void start(final Activity activity, boolean crop, boolean multi, int limit, int loadType, CropImageView.Style style) {
        if (!(activity instanceof UILayoutActivity)) {
            return;
        }
        final ImagePicker picker = ImagePicker.getInstance();
        picker.crop = crop;
        picker.multiMode = multi;
        picker.selectLimit = multi ? Math.max(1, limit) : 1;
        picker.loadType = loadType;
        picker.style = style == null ? CropImageView.Style.RECTANGLE : style;
        if (!multi) {
            picker.selectedImages.clear();
        }

        RMediaLoaderUIView loaderUIView = new RMediaLoaderUIView();
        MediaLoaderConfig config = loaderUIView.getMediaLoaderConfig();
        if (loadType == ImagePicker.LOAD_TYPE_VIDEO) {
            config.setMediaLoaderType(MediaLoaderConfig.LOADER_TYPE_VIDEO);
        } else if (loadType == ImagePicker.LOAD_TYPE_ALL) {
            config.setMediaLoaderType(MediaLoaderConfig.LOADER_TYPE_IMAGE_VIDEO);
            config.setMixSelectorModel(MediaLoaderConfig.MIX_MODEL_SINGLE);
        } else {
            config.setMediaLoaderType(MediaLoaderConfig.LOADER_TYPE_IMAGE);
        }
        config.setMaxSelectorLimit(multi ? Math.max(1, picker.selectLimit - picker.selectedImages.size()) : 1);

        final boolean[] isPicked = {false};
        loaderUIView.setOnMediaSelectorObserver(new OnMediaSelectorObserver() {
            @Override
            public void onMediaSelector(List<MediaItem> mediaItemList) {
                isPicked[0] = true;
                onPicked(activity, picker, mediaItemList);
            }
        });
        loaderUIView.setOnUIViewListener(new OnUIViewListener() {
            @Override
            public void onViewUnload(IView uiview) {
                //选择完成时, 界面先关闭再回调选择的结果, 所以晚一点再判断
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPicked[0]) {
                            deliver(activity, Activity.RESULT_CANCELED, null);
                        }
                    }
                });
            }
        });
        ((UILayoutActivity) activity).getLayout().startIView(loaderUIView);
    }

    private static void onPicked(final Activity activity, final ImagePicker picker, final List<MediaItem> mediaItemList) {
        final Context context = activity.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ImageItem> picked = new ArrayList<>();
                for (MediaItem mediaItem : mediaItemList) {
                    ImageItem item = toImageItem(mediaItem);
                    if (picker.crop && item.loadType == ImagePicker.LOAD_TYPE_IMAGE) {
                        crop(context, picker, item);
                    }
                    picked.add(item);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ImageItem item : picked) {
                            if (!picker.selectedImages.contains(item)) {
                                picker.selectedImages.add(item);
                            }
                        }
                        deliver(activity, Activity.RESULT_OK, new ArrayList<>(picker.selectedImages));
                    }
                });
            }
        }, "ImagePicker").start();
    }

    private static ImageItem toImageItem(MediaItem mediaItem) {
        ImageItem item = new ImageItem();
        item.path = mediaItem.getPath();
        item.size = mediaItem.getSize();
        item.width = mediaItem.getWidth();
        item.height = mediaItem.getHeight();
        if (mediaItem.isVideoItem()) {
            item.loadType = ImagePicker.LOAD_TYPE_VIDEO;
            item.videoDuration = mediaItem.getDuration();
            item.videoThumbPath = mediaItem.getVideoThumbPath();
        } else {
            item.loadType = ImagePicker.LOAD_TYPE_IMAGE;
        }
        return item;
    }

    /*结果交给 Activity 最上面的界面*/
    private static void deliver(Activity activity, int resultCode, ArrayList<ImageItem> items) {
        if (!(activity instanceof UILayoutActivity) || activity.isFinishing()) {
            return;
        }
        Intent data = null;
        if (items != null) {
            data = new Intent();
            data.putExtra(EXTRA_RESULT_ITEMS, items);
        }
        ((UILayoutActivity) activity).getLayout().onActivityResult(REQUEST_CODE, resultCode, data);
    }

    //</editor-fold>

    //<editor-fold desc="裁剪">

    /*居中裁剪成 focus 的比例, 缩放到输出的大小; 失败时保持原图*/
    private static void crop(Context context, ImagePicker picker, ImageItem item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= picker.outPutX && options.outHeight / (sampleSize * 2) >= picker.outPutY) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(item.path, options);
        if (source == null) {
            return;
        }
        float ratio = picker.focusWidth * 1f / picker.focusHeight;
        int cropWidth = source.getWidth();
        int cropHeight = Math.round(cropWidth / ratio);
        if (cropHeight > source.getHeight()) {
            cropHeight = source.getHeight();
            cropWidth = Math.round(cropHeight * ratio);
        }
        int left = (source.getWidth() - cropWidth) / 2;
        int top = (source.getHeight() - cropHeight) / 2;

        boolean circle = picker.style == CropImageView.Style.CIRCLE;
        Bitmap result = Bitmap.createBitmap(picker.outPutX, picker.outPutY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, picker.outPutX, picker.outPutY);
        if (circle) {
            canvas.drawOval(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, new Rect(left, top, left + cropWidth, top + cropHeight), dst, paint);
        source.recycle();

        File folder = new File(context.getCacheDir(), "crop");
        folder.mkdirs();
        File file = new File(folder, "crop_" + System.nanoTime() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            item.path = file.getAbsolutePath();
            item.width = picker.outPutX;
            item.height = picker.outPutY;
            item.size = file.length();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            result.recycle();
        }
    }

    //</editor-fold>

    //<editor-fold desc="结果">

    /**
     * 是否是取消了选择
     */
    public static boolean isCancelPicker(int resultCode) {
        return resultCode != Activity.RESULT_OK;
    }

    /**
     * 选择的结果; 不是选择的结果, 或者取消了, 返回空列表
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<ImageItem> getItems(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return new ArrayList<>();
        }
        Object items = data.getSerializableExtra(EXTRA_RESULT_ITEMS);
        if (items instanceof ArrayList) {
            return new ArrayList<>((ArrayList<ImageItem>) items);
        }
        return new ArrayList<>();
    }

    /**
     * 选择结果的本地路径
     */
    public static ArrayList<String> getImages(Activity activity, int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : getItems(activity, requestCode, resultCode, data)) {
            paths.add(item.path);
        }
        return paths;
    }

    /**
     * 压缩选择的图片 (不包括视频, 和已经在 selectImages 中的图片);
     * 不是选择的结果, 或者没有新的图片时返回 null
     */
    public static Observable<ArrayList<Luban.ImageItem>> onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, List<Luban.ImageItem> selectImages) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : getItems(activity, requestCode, resultCode, data)) {
            if (item.loadType == ImagePicker.LOAD_TYPE_IMAGE && isInList(selectImages, item.path) == null) {
                paths.add(item.path);
            }
        }
        if (paths.isEmpty()) {
            return null;
        }
        return Luban.luban2(activity, paths);
    }

    /**
     * 列表中原图路径, 压缩后的路径或者网络地址等于 tag 的那一项, 没有时为 null
     */
    public static Luban.ImageItem isInList(List<Luban.ImageItem> images, String tag) {
        if (images == null || TextUtils.isEmpty(tag)) {
            return null;
        }
        for (Luban.ImageItem item : images) {
            if (tag.equals(item.path) || tag.equals(item.thumbPath) || tag.equals(item.url)) {
                return item;
            }
        }
        return null;
    }

    //</editor-fold>

    //<editor-fold desc="已选择的图片">

    public static void clearAllSelectedImages() {
        ImagePicker.getInstance().selectedImages.clear();
    }

    /**
     * 从已选择中移除路径为 path 的项
     */
    public static void deleteItemFromSelected(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Iterator<ImageItem> iterator = ImagePicker.getInstance().selectedImages.iterator();
        while (iterator.hasNext()) {
            if (path.equals(iterator.next().path)) {
                iterator.remove();
            }
        }
    }

    /**
     * 把这些本地图片加入已选择 (下一次多选时它们仍是选中的)
     */
    public static void addSelectedPath2(List<String> paths) {
        if (paths == null) {
            return;
        }
        ArrayList<ImageItem> selected = ImagePicker.getInstance().selectedImages;
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            item.loadType = ImagePicker.LOAD_TYPE_IMAGE;
            if (!selected.contains(item)) {
                selected.add(item);
            }
        }
    }

    /**
     * @param keep true: 已选择中只保留路径在 paths 中的项; false: 移除路径在 paths 中的项
     */
    public static void clearSelectedPath(List<String> paths, boolean keep) {
        Iterator<ImageItem> iterator = ImagePicker.getInstance().selectedImages.iterator();
        while (iterator.hasNext()) {
            boolean inList = paths != null && paths.contains(iterator.next().path);
            if (inList != keep) {
                iterator.remove();
            }
        }
    }

    //</editor-fold>
}
