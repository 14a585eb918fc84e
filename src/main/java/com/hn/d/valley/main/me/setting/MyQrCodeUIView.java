/*
 * Builds QR code bitmaps off the main thread. createQrCode encodes the text with ZXing at a square
 * size, paints each set pixel in the given colour over white, and can stamp a logo in the centre.
 * The returned Observable does the work on the io scheduler and delivers the bitmap on the main
 * thread.
 */
package com.hn.d.valley.main.me.setting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的二维码: 生成二维码图片
 */
public class MyQrCodeUIView {

    /**
     * 在后台线程生成 content 的二维码, 主线程返回
     *
     * @param size  图片的宽高, px
     * @param color 码点的颜色 (底色是白色)
     * @param logo  不为空时画在中间
     */
    public static Observable<Bitmap> createQrCode(final String content, final int size, final int color, final Bitmap logo) {
        return Observable.just(content)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String text) {
                        Map<EncodeHintType, Object> hints = new HashMap<>();
                        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                        hints.put(EncodeHintType.MARGIN, 1);
                        BitMatrix matrix;
                        try {
                            // UTF-8 lets non-ASCII text encode, and a margin of 1 keeps the border
                            // thin. A WriterException is rethrown unchecked, so it reaches the
                            // subscriber's onError.
                            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
                        } catch (WriterException e) {
                            throw new IllegalArgumentException(e);
                        }
                        // The array is row-major at index y * size + x. For example, with size 200
                        // the pixel at x 3, y 2 is index 403.
                        int[] pixels = new int[size * size];
                        for (int y = 0; y < size; y++) {
                            for (int x = 0; x < size; x++) {
                                pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
                            }
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
                        if (logo != null) {
                            //logo 占五分之一
                            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // The logo is scaled into a centred square one fifth of the side. With
                            // size 500, logoSize is 100 and left is 200, so the logo covers 200 to
                            // 300 on both axes.
                            int logoSize = size / 5;
                            int left = (size - logoSize) / 2;
                            new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
                            return result;
                        }
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
