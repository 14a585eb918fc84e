/*
 * Decodes a QR code from one picked image. A click starts the image picker, and onActivityResult
 * takes the first picked path. It runs decode on an IO thread and hands the text to onScanResult
 * on the main thread. decode returns null for unreadable files, undecodable images or images
 * without a readable code. onScanResult turns null into an error toast, opens http and https text
 * in a web screen and shows any other text in the tip view.
 */
package com.hn.d.valley.main.found.sub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.utils.T_;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseContentUIView;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.x5.X5WebUIView;
import com.lzy.imagepicker.ImagePickerHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 扫一扫: 没有摄像头, 从相册选择二维码图片识别. 网址用网页打开, 其他内容直接显示
 */
public class HnScanUIView extends BaseContentUIView {

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setTitleString("扫一扫");
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_hn_scan_layout);
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        mViewHolder.click(R.id.text_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes back through onActivityResult below.
                ImagePickerHelper.startImagePicker(mActivity, false, true, false, false, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> images = ImagePickerHelper.getImages(mActivity, requestCode, resultCode, data);
        // With no picked image nothing is decoded. With several, only the first is used.
        if (images.isEmpty()) {
            return;
        }
        // decode reads the whole file and scans every pixel, so it runs on Schedulers.io. The
        // result comes back on the main thread because onScanResult touches views.
        add(Observable.just(images.get(0))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        return decode(path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String result) {
                        super.onSucceed(result);
                        onScanResult(result);
                    }
                }));
    }

    /**
     * 识别的结果
     */
    private void onScanResult(String result) {
        if (result == null) {
            T_.error("没有识别到二维码");
        } else if (result.startsWith("http://") || result.startsWith("https://")) {
            replaceIView(new X5WebUIView(result));
        } else {
            mViewHolder.tv(R.id.tip_view).setText(result);
        }
    }

    /**
     * 读出图片中的二维码, 没有时返回 null
     */
    static String decode(String path) {
        Bitmap bitmap;
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            // decodeByteArray gives null when the bytes are not an image it can decode, which the
            // check below turns into null.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel: a 1000 by 1000 image needs 1,000,000 ints, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // CHARACTER_SET tells ZXing how to read byte-mode text, and TRY_HARDER makes it search the
        // image more thoroughly at the cost of time.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
