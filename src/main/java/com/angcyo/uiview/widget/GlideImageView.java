/*
 * Loads an image from a url through Glide and draws shape clipping, a border, a GIF badge, a
 * corner mark and a press mask over it in onDraw. setUrl stores the url, flags it as gif by its
 * extension with any query ignored, and calls load. load picks one of three requests: an animated
 * gif, a first-frame bitmap, or a drawable request set up with placeholder, transform and
 * transition. A request listener records mLoadSuccessUrl on success, and reset clears it along
 * with the request. The clip, the border and the press mask all build their path with
 * updateClipPath, so they share one shape.
 */
package com.angcyo.uiview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

/**
 * 用 Glide 加载 url 的 ImageView.
 * <p>
 * 支持圆形/圆角 ({@link #setShowType(int)}), 边框, 右下角的标识图 ({@link #setMaskDrawable(Drawable)}),
 * gif 的识别 (显示动图, 或显示静态图加 GIF 标识).
 */
public class GlideImageView extends RImageView {

    /**
     * 普通矩形
     */
    public static final int SHOW_TYPE_DEFAULT = 0;
    /**
     * 圆形
     */
    public static final int SHOW_TYPE_CIRCLE = 1;
    /**
     * 圆角矩形
     */
    public static final int SHOW_TYPE_ROUND = 2;
    /**
     * 圆角矩形, 带边框
     */
    public static final int SHOW_TYPE_ROUND_LINE = 3;

    public enum AnimType {
        /**
         * 不使用过渡动画
         */
        NONE,
        /**
         * 淡入
         */
        CROSS_FADE
    }

    private String mUrl;
    /** 最后一次加载成功的地址, 没有时为空 */
    private String mLoadSuccessUrl = "";
    /**
     * 加载中和加载失败时显示的图片, 0 不显示
     */
    public int placeholderRes = 0;
    /**
     * 不显示占位图 (加载时保持空白)
     */
    private boolean mNoPlaceholderDrawable = false;
    /**
     * Any value other than SHOW_TYPE_DEFAULT clips. Values outside the constants clip to a plain
     * rectangle.
     */
    private int mShowType = SHOW_TYPE_DEFAULT;
    private float mRoundRadius;
    private int mLineColor = Color.WHITE;
    private float mLineWidth;
    private boolean mDrawInnerBorder = false;
    /**
     * 设置过边框颜色后, 画边框
     */
    private boolean mDrawLine = false;

    private boolean mCheckGif = false;
    private boolean mShowAsGifImage = false;
    private boolean mShowGifTip = true;
    /**
     * 当前 url 是否是 gif
     */
    private boolean mIsGif = false;

    private AnimType mAnimType = AnimType.CROSS_FADE;
    private Transformation<Bitmap> mBitmapTransform;

    private Drawable mMaskDrawable;
    private boolean mShowMaskDrawable = true;

    private final Path mClipPath = new Path();
    private final RectF mRectF = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The defaults are a 4dp corner radius and a 1dp border, in pixels.
        mRoundRadius = 4 * density;
        mLineWidth = 1 * density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    /*------------------------------加载------------------------------*/

    public String getUrl() {
        return mUrl;
    }

    /**
     * 图片已经加载成功的地址, 还没有加载成功时为空
     */
    public String getLoadSuccessUrl() {
        return mLoadSuccessUrl;
    }

    /** 加载成功时记下地址 */
    private <R> RequestListener<R> loadListener(final String url) {
        return new RequestListener<R>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
                // Returning false lets Glide go on and show the error placeholder on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
                // Records the url captured when the request was built. Returning false lets Glide
                // display the resource as usual.
                mLoadSuccessUrl = url;
                return false;
            }
        };
    }

    /**
     * 加载 url (网络地址或本地路径), 空的 url 显示占位图
     */
    public void setUrl(String url) {
        mUrl = url;
        // Example: "a.GIF?w=100" is lowercased and cut at '?' to "a.gif", so it counts as gif.
        // Content is not inspected.
        mIsGif = !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).split("\\?")[0].endsWith(".gif");
        load();
    }

    /**
     * 取消加载, 清空图片并显示占位图, 用于 item 复用之前
     */
    public void reset() {
        mUrl = null;
        mLoadSuccessUrl = "";
        mIsGif = false;
        // Glide is asked to clear only while canLoad holds, because Glide refuses loads for a
        // destroyed Activity.
        if (canLoad()) {
            Glide.with(this).clear(this);
        }
        if (placeholder() != 0) {
            setImageResource(placeholder());
        } else {
            setImageDrawable(null);
        }
    }

    private boolean canLoad() {
        Context context = getContext();
        // Only a context that is itself an Activity is checked. Any other context counts as
        // loadable.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    private void load() {
        if (!canLoad()) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            // Clearing cancels any request still in flight, so an older image cannot arrive after
            // the url was emptied.
            Glide.with(this).clear(this);
            if (placeholder() != 0) {
                setImageResource(placeholder());
            } else {
                setImageDrawable(null);
            }
            return;
        }
        // Glide animates only when checking is on, the url is gif, and animation is requested.
        // This path sets no transform and no transition.
        if (mCheckGif && mIsGif && mShowAsGifImage) {
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif().load(mUrl).listener(this.<GifDrawable>loadListener(mUrl));
            if (placeholder() != 0) {
                builder = builder.placeholder(placeholder()).error(placeholder());
            }
            builder.into(this);
        } else if (mCheckGif && mIsGif) {
            //gif 只显示第一帧
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(mUrl).listener(this.<Bitmap>loadListener(mUrl));
            if (placeholder() != 0) {
                builder = builder.placeholder(placeholder()).error(placeholder());
            }
            if (mBitmapTransform != null) {
                builder = builder.transform(mBitmapTransform);
            }
            builder.into(this);
        } else {
            // Used for urls that are not gif and for every url while mCheckGif is false.
            configure(Glide.with(this).load(mUrl)).listener(this.<Drawable>loadListener(mUrl)).into(this);
        }
    }

    private RequestBuilder<Drawable> configure(RequestBuilder<Drawable> builder) {
        if (placeholder() != 0) {
            builder = builder.placeholder(placeholder()).error(placeholder());
        }
        if (mBitmapTransform != null) {
            builder = builder.transform(mBitmapTransform);
        }
        if (mAnimType == AnimType.NONE) {
            // dontAnimate turns off Glide's default fade-in.
            builder = builder.dontAnimate();
        } else {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        }
        return builder;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setPlaceholderRes(int placeholderRes) {
        // Like the other setters that feed load, this takes effect at the next setUrl or reset,
        // not at once.
        this.placeholderRes = placeholderRes;
    }

    public void setNoPlaceholderDrawable(boolean noPlaceholderDrawable) {
        mNoPlaceholderDrawable = noPlaceholderDrawable;
    }

    /**
     * 当前使用的占位图, 0 不显示
     */
    private int placeholder() {
        // mNoPlaceholderDrawable overrides placeholderRes. Both reset and load then show no image
        // until loading finishes.
        return mNoPlaceholderDrawable ? 0 : placeholderRes;
    }

    public void setAnimType(AnimType animType) {
        mAnimType = animType;
    }

    public AnimType getAnimType() {
        return mAnimType;
    }

    /**
     * 加载时对图片的变换, 如模糊
     */
    public void setBitmapTransform(Transformation<Bitmap> bitmapTransform) {
        mBitmapTransform = bitmapTransform;
    }

    public Transformation<Bitmap> getBitmapTransform() {
        return mBitmapTransform;
    }

    /*------------------------------gif------------------------------*/

    public boolean isCheckGif() {
        return mCheckGif;
    }

    public boolean getCheckGif() {
        return mCheckGif;
    }

    /**
     * 是否识别 gif (识别后由 showAsGifImage 决定显示动图, 还是显示第一帧加 GIF 标识)
     */
    public void setCheckGif(boolean checkGif) {
        mCheckGif = checkGif;
    }

    public boolean isShowAsGifImage() {
        return mShowAsGifImage;
    }

    public void setShowAsGifImage(boolean showAsGifImage) {
        mShowAsGifImage = showAsGifImage;
    }

    public boolean isShowGifTip() {
        return mShowGifTip;
    }

    /**
     * gif 图片是否在右下角显示 GIF 标识
     */
    public void setShowGifTip(boolean showGifTip) {
        mShowGifTip = showGifTip;
        // Only redraws. Badge and mask changes need no reload.
        postInvalidate();
    }

    public boolean isGif() {
        return mIsGif;
    }

    /*------------------------------形状------------------------------*/

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int showType) {
        mShowType = showType;
        postInvalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        postInvalidate();
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        mDrawLine = true;
        postInvalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        postInvalidate();
    }

    public boolean isDrawInnerBorder() {
        return mDrawInnerBorder;
    }

    /**
     * 是否在图片内侧画一圈边框
     */
    public void setDrawInnerBorder(boolean drawInnerBorder) {
        mDrawInnerBorder = drawInnerBorder;
        postInvalidate();
    }

    /*------------------------------标识图------------------------------*/

    public Drawable getMaskDrawable() {
        return mMaskDrawable;
    }

    /**
     * 右下角显示的标识图 (如认证标识), null 不显示
     */
    public void setMaskDrawable(Drawable maskDrawable) {
        mMaskDrawable = maskDrawable;
        postInvalidate();
    }

    public boolean isShowMaskDrawable() {
        return mShowMaskDrawable;
    }

    public boolean getShowMaskDrawable() {
        return mShowMaskDrawable;
    }

    public void setShowMaskDrawable(boolean showMaskDrawable) {
        mShowMaskDrawable = showMaskDrawable;
        postInvalidate();
    }

    /*------------------------------绘制------------------------------*/

    private void updateClipPath(float inset) {
        mClipPath.reset();
        // The rect sits inside the padding and is shrunk by inset on every side.
        mRectF.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (mShowType == SHOW_TYPE_CIRCLE) {
            // A circle uses the shorter side: a 200x100 rect gives radius 50 at its center.
            float radius = Math.min(mRectF.width(), mRectF.height()) / 2;
            mClipPath.addCircle(mRectF.centerX(), mRectF.centerY(), radius, Path.Direction.CW);
        } else if (mShowType == SHOW_TYPE_ROUND || mShowType == SHOW_TYPE_ROUND_LINE) {
            // The radius is capped at half the shorter side, so a large mRoundRadius on a small
            // view still gives a valid pill shape.
            float radius = Math.min(mRoundRadius, Math.min(mRectF.width(), mRectF.height()) / 2);
            mClipPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW);
        } else {
            mClipPath.addRect(mRectF, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout there is no area to clip, so the image is drawn as is.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (mShowType == SHOW_TYPE_DEFAULT) {
            super.onDraw(canvas);
        } else {
            // The clip is set before super draws, so the image itself takes the shape. save and
            // restore keep the border, badges and mask from being clipped.
            updateClipPath(0);
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
        }

        //边框
        if ((mShowType == SHOW_TYPE_ROUND_LINE || mDrawInnerBorder || mDrawLine) && mLineWidth > 0) {
            // Insetting by half the stroke keeps the stroke inside the shape: a 2px line on a path
            // inset by 1px covers pixels 0 to 2.
            updateClipPath(mLineWidth / 2);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mLineWidth);
            mPaint.setColor(mLineColor);
            canvas.drawPath(mClipPath, mPaint);
        }

        //GIF 标识
        if (mCheckGif && mIsGif && mShowGifTip && !mShowAsGifImage) {
            drawGifTip(canvas);
        }

        //右下角的标识图
        if (mShowMaskDrawable && mMaskDrawable != null) {
            int size = Math.min(getWidth(), getHeight());
            // Example: on a 120px view, a drawable without intrinsic size gets 40px, and one of
            // 80px is capped at 60px. It is anchored to the bottom-right corner without regard to
            // padding.
            int w = mMaskDrawable.getIntrinsicWidth() > 0 ? mMaskDrawable.getIntrinsicWidth() : size / 3;
            int h = mMaskDrawable.getIntrinsicHeight() > 0 ? mMaskDrawable.getIntrinsicHeight() : size / 3;
            w = Math.min(w, size / 2);
            h = Math.min(h, size / 2);
            mMaskDrawable.setBounds(getWidth() - w, getHeight() - h, getWidth(), getHeight());
            mMaskDrawable.draw(canvas);
        }

        // Drawn last, so the press mask covers the image, border and badges.
        drawClickMask(canvas);
    }

    @Override
    protected void drawClickMask(Canvas canvas) {
        if (mShowClickMask && isPressed() && isClickable()) {
            // Shaped views fill the clip path, so the pressed tint follows the circle or rounded
            // corners instead of the whole rectangle.
            if (mShowType == SHOW_TYPE_DEFAULT) {
                canvas.drawColor(mClickMaskColor);
            } else {
                updateClipPath(0);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mClickMaskColor);
                canvas.drawPath(mClipPath, mPaint);
            }
        }
    }

    private void drawGifTip(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        String text = "GIF";
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(10 * density);
        float textWidth = mPaint.measureText(text);
        float padding = 3 * density;
        float right = getWidth() - getPaddingRight() - padding;
        float bottom = getHeight() - getPaddingBottom() - padding;
        // The badge box is the text width plus two paddings wide and the text size plus two
        // paddings tall. It sits one padding inside the bottom-right corner, within the view's
        // padding.
        RectF rect = new RectF(right - textWidth - 2 * padding, bottom - mPaint.getTextSize() - 2 * padding, right, bottom);
        mPaint.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(rect, padding, padding, mPaint);
        mPaint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Subtracting half of ascent plus descent from the box's center puts the text's vertical
        // middle at the box's center.
        canvas.drawText(text, rect.left + padding, rect.centerY() - (metrics.ascent + metrics.descent) / 2, mPaint);
    }
}
