/*
 * Builds a screen from a root FrameLayout, an optional title bar and a content root. The content
 * root holds the ContentLayout plus load, empty, error and no-network layouts created on first
 * use. inflateBaseView either uses the custom layout from getBaseLayoutId or assembles the tree in
 * code, then sets the background and calls inflateContentLayout and afterInflateView. changeState
 * is the one switch between states: it creates a state layout when first needed, shows only the
 * layout for the current state and runs the state hooks. onViewLoad moves from NORMAL to
 * getDefaultLayoutState, and clip modes replace the start and finish animations.
 */
package com.angcyo.uiview.base;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.R;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.UITitleBarContainer;
import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.skin.ISkin;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.view.UIIViewImpl;

/**
 * 有标题栏和内容布局的界面. 内容布局有几种状态: 加载中, 内容, 空数据, 错误, 无网络.
 * <p>
 * 标题栏由 {@link #getTitleBar()} 决定, 返回 null 时没有标题栏; 内容由 {@link #inflateContentLayout} 加载.
 * 第一次显示内容时调用 {@link #initOnShowContentLayout()}.
 */
public abstract class UIBaseView extends UIIViewImpl {

    /**
     * 内容布局的状态
     */
    public enum LayoutState {
        NORMAL, LOAD, CONTENT, EMPTY, ERROR, NONET
    }

    /**
     * 启动时的剪切动画
     */
    public enum ClipMode {
        /**
         * 不剪切, 使用普通的动画
         */
        CLIP_NONE,
        /**
         * 启动时, 从上往下展开
         */
        CLIP_START,
        /**
         * 关闭时, 从下往上收起
         */
        CLIP_EXIT,
        /**
         * 启动和关闭都剪切
         */
        CLIP_BOTH
    }

    /**
     * 根布局
     */
    protected FrameLayout mBaseRootLayout;
    /**
     * 内容和各种状态布局的容器
     */
    protected FrameLayout mBaseContentRootLayout;
    protected ContentLayout mBaseContentLayout;
    /**
     * These stay null until changeState first needs them; after that they are reused and only
     * toggled between VISIBLE and GONE.
     */
    protected View mBaseLoadLayout;
    protected View mBaseEmptyLayout;
    protected View mBaseErrorLayout;
    protected View mBaseNonetLayout;
    /**
     * showLoadView 显示的加载中视图
     */
    protected View mLoadView;

    protected UITitleBarContainer mUITitleBarContainer;
    protected TitleBarPattern mTitleBarPattern;

    /**
     * NORMAL means no state has been applied yet; onViewLoad applies the default state only from
     * NORMAL, so a state set earlier is kept.
     */
    protected LayoutState mLayoutState = LayoutState.NORMAL;

    /**
     * 标题栏显示的标题, 为空时使用 getTitleString
     */
    protected String titleShowString;

    /**
     * With CLIP_NONE, every animation comes from the superclass.
     */
    protected ClipMode mClipMode = ClipMode.CLIP_NONE;

    /**
     * false 时不显示标题栏
     */
    protected boolean haveTitleBar = true;

    /**
     * 内容布局是否已经显示过
     */
    private boolean isContentLayoutInit = false;

    //<editor-fold desc="布局">

    @Override
    protected View inflateBaseView(FrameLayout container, LayoutInflater inflater) {
        // Two paths: a custom layout provides the title bar and content by id; otherwise the whole
        // tree is built in code below.
        int baseLayoutId = getBaseLayoutId();
        if (baseLayoutId != -1) {
            //自定义的根布局, 里面有 title_bar_layout(UITitleBarContainer) 和 base_content_layout(ContentLayout)
            View view = inflater.inflate(baseLayoutId, container, false);
            // A root that is not a FrameLayout is wrapped in one, so mBaseRootLayout is always a
            // FrameLayout.
            if (view instanceof FrameLayout) {
                mBaseRootLayout = (FrameLayout) view;
            } else {
                mBaseRootLayout = new FrameLayout(mActivity);
                mBaseRootLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
            }
            View titleBar = view.findViewById(R.id.title_bar_layout);
            if (titleBar instanceof UITitleBarContainer) {
                mUITitleBarContainer = (UITitleBarContainer) titleBar;
                initTitleBarContainer();
            }
            View content = view.findViewById(R.id.base_content_layout);
            if (content instanceof ContentLayout) {
                mBaseContentLayout = (ContentLayout) content;
                // The ContentLayout's parent becomes the content root, so in a custom layout
                // base_content_layout must sit directly inside a FrameLayout.
                mBaseContentRootLayout = (FrameLayout) content.getParent();
            }
        } else {
            mBaseRootLayout = new FrameLayout(mActivity);
        }

        // Also reached when a custom layout has no ContentLayout with base_content_layout; a new
        // content tree is built, and a title bar found in the custom layout stays where it is.
        if (mBaseContentLayout == null) {
            mBaseContentRootLayout = new FrameLayout(mActivity);
            mBaseContentRootLayout.setId(R.id.base_content_root_layout);
            mBaseContentLayout = new ContentLayout(mActivity);
            mBaseContentLayout.setId(R.id.base_content_layout);
            mBaseContentRootLayout.addView(mBaseContentLayout, new FrameLayout.LayoutParams(-1, -1));

            // When haveTitleBar is false, getTitleBar is never called and mTitleBarPattern stays
            // null.
            mTitleBarPattern = haveTitleBar ? getTitleBar() : null;
            if (mUITitleBarContainer == null && mTitleBarPattern != null) {
                // The listener receives the pattern before the container is built, so it can still
                // change it.
                if (mOnUIViewListener != null) {
                    mOnUIViewListener.onCreateTitleBar(mTitleBarPattern);
                }
                mUITitleBarContainer = new UITitleBarContainer(mActivity);
                mUITitleBarContainer.setId(R.id.title_bar_layout);
                initTitleBarContainer();
                mUITitleBarContainer.setTitleBarPattern(mTitleBarPattern);
            }
            // With no title bar, or with one already placed by a custom layout, the content fills
            // the root on its own.
            if (mUITitleBarContainer == null || mUITitleBarContainer.getParent() != null) {
                mBaseRootLayout.addView(mBaseContentRootLayout, new FrameLayout.LayoutParams(-1, -1));
            } else if (mTitleBarPattern.isFloating) {
                //浮动的标题栏盖在内容上面
                mBaseRootLayout.addView(mBaseContentRootLayout, new FrameLayout.LayoutParams(-1, -1));
                // Added after the content, so the floating bar is drawn on top; its height wraps
                // its content.
                mBaseRootLayout.addView(mUITitleBarContainer, new FrameLayout.LayoutParams(-1, -2));
            } else {
                // A docked bar goes in a vertical LinearLayout; the content gets height 0 with
                // weight 1, so it takes the space left below the bar.
                LinearLayout linearLayout = new LinearLayout(mActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(mUITitleBarContainer, new LinearLayout.LayoutParams(-1, -2));
                linearLayout.addView(mBaseContentRootLayout, new LinearLayout.LayoutParams(-1, 0, 1));
                mBaseRootLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
            }
        } else if (mUITitleBarContainer != null) {
            // Custom layout with both views: only the pattern is applied here, and haveTitleBar is
            // not read on this path.
            mTitleBarPattern = getTitleBar();
            mUITitleBarContainer.setTitleBarPattern(mTitleBarPattern);
        }

        //背景
        Drawable background = getDefaultBackgroundDrawable();
        if (background != null) {
            // A background drawable takes precedence over getDefaultBackgroundColor.
            mBaseRootLayout.setBackground(background);
        } else {
            mBaseRootLayout.setBackgroundColor(getDefaultBackgroundColor());
        }
        //拦截点击, 不让事件穿透到下面的界面
        mBaseRootLayout.setClickable(true);

        //内容
        inflateContentLayout(mBaseContentLayout, inflater);
        // Runs after the subclass content is inflated, so it can look those views up.
        afterInflateView(mBaseContentLayout);

        return mBaseRootLayout;
    }

    private void initTitleBarContainer() {
        mUITitleBarContainer.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes only when onTitleBackListener returns true, which by default
                // is whatever onBackPressed returns.
                if (onTitleBackListener()) {
                    finishIView();
                }
            }
        });
    }

    /**
     * 自定义的根布局, -1 使用默认的布局
     */
    protected int getBaseLayoutId() {
        return -1;
    }

    /**
     * 加载内容布局, 在 baseContentLayout 中
     */
    protected abstract void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater);

    /**
     * 内容布局加载之后
     */
    protected void afterInflateView(ContentLayout baseContentLayout) {
    }

    @Override
    protected ViewGroup getInflateParent() {
        return mBaseContentLayout;
    }

    /**
     * 加载中的布局
     */
    protected View inflateLoadLayout(FrameLayout baseRootLayout, LayoutInflater inflater) {
        // Builds a centred ProgressBar in a clickable full-size wrapper, attaches it to the given
        // root (the content root when called from changeState) and returns the wrapper.
        FrameLayout layout = new FrameLayout(mActivity);
        ProgressBar progressBar = new ProgressBar(mActivity);
        progressBar.setId(R.id.base_load_progress_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = android.view.Gravity.CENTER;
        layout.addView(progressBar, params);
        layout.setClickable(true);
        baseRootLayout.addView(layout, new FrameLayout.LayoutParams(-1, -1));
        return layout;
    }

    protected int getBaseEmptyLayoutId() {
        return R.layout.base_empty_layout;
    }

    protected int getBaseErrorLayoutId() {
        return R.layout.base_error_layout;
    }

    protected int getBaseNonetLayoutId() {
        return R.layout.base_nonet_layout;
    }

    protected void initBaseEmptyLayout(View emptyLayout) {
        TextView tipView = emptyLayout.findViewById(R.id.base_empty_tip_view);
        String tip = getBaseEmptyTip();
        // Tip and icon are both optional: a missing view, an empty tip or an icon of -1 leaves the
        // layout's own content.
        if (tipView != null && !TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
        ImageView imageView = emptyLayout.findViewById(R.id.base_empty_image_view);
        int ico = getEmptyTipIcoRes();
        if (imageView != null && ico != -1) {
            imageView.setImageResource(ico);
        }
    }

    protected void initBaseErrorLayout(View errorLayout) {
    }

    protected void initBaseNonetLayout(View nonetLayout) {
    }

    /**
     * 空布局的提示文本
     */
    protected String getBaseEmptyTip() {
        return getEmptyTipString();
    }

    protected String getEmptyTipString() {
        return null;
    }

    protected int getEmptyTipIcoRes() {
        return -1;
    }

    //</editor-fold>

    //<editor-fold desc="标题栏">

    /**
     * 标题栏的样式, 返回 null 没有标题栏
     */
    protected TitleBarPattern getTitleBar() {
        return createTitleBarPattern();
    }

    /**
     * 默认样式的标题栏
     */
    public TitleBarPattern createTitleBarPattern() {
        // Title priority: titleShowString first, then getTitleString, then the string resource
        // from getTitleResource.
        String title = getTitleShowString();
        if (TextUtils.isEmpty(title)) {
            title = getTitleString();
        }
        if (TextUtils.isEmpty(title) && getTitleResource() != -1 && mActivity != null) {
            title = getString(getTitleResource());
        }
        // The back arrow shows only when mILayout reports attached views and this screen is not
        // shown inside a view pager.
        boolean showBack = mILayout != null && !mILayout.getAttachViews().isEmpty() && !isShowInViewPager();
        return TitleBarPattern.build(title)
                .setShowBackImageView(showBack)
                .setTitleBarBGColor(getTitleBarBGColor());
    }

    protected String getTitleString() {
        return "";
    }

    public String getTitleShowString() {
        return titleShowString;
    }

    public void setTitleShowString(String titleShowString) {
        this.titleShowString = titleShowString;
    }

    protected int getTitleResource() {
        return -1;
    }

    protected int getTitleBarBGColor() {
        return SkinHelper.getSkin().getThemeColor();
    }

    /**
     * 修改标题栏的标题
     */
    public void setTitleString(String title) {
        // Changes the stored pattern and the visible title view together, so the two stay in
        // agreement.
        if (mTitleBarPattern != null) {
            mTitleBarPattern.setTitleString(title);
        }
        if (mUITitleBarContainer != null) {
            mUITitleBarContainer.getTitleView().setText(title);
        }
    }

    /**
     * 是否显示标题栏, 需要在界面启动之前设置
     */
    public UIBaseView setHaveTitleBar(boolean haveTitleBar) {
        // Read only while inflateBaseView builds the tree, so a change made afterwards has no
        // effect.
        this.haveTitleBar = haveTitleBar;
        return this;
    }

    public UITitleBarContainer getUITitleBarContainer() {
        return mUITitleBarContainer;
    }

    /**
     * 点击标题栏的返回按钮, 返回 true 关闭界面
     */
    public boolean onTitleBackListener() {
        return onBackPressed();
    }

    //</editor-fold>

    //<editor-fold desc="背景">

    public int getDefaultBackgroundColor() {
        return getColor(R.color.base_main_color_bg_color);
    }

    public Drawable getDefaultBackgroundDrawable() {
        return null;
    }

    //</editor-fold>

    //<editor-fold desc="生命周期">

    @Override
    public void onViewLoad() {
        super.onViewLoad();
        // Applies the default state once; a showXxxLayout call made after inflation but before
        // this point is kept.
        if (mLayoutState == LayoutState.NORMAL) {
            changeState(getDefaultLayoutState());
        }
    }

    /**
     * 内容布局的ViewHolder (Kotlin 中写作 `$`)
     */
    public RBaseViewHolder get$() {
        return mViewHolder;
    }

    /**
     * 界面缓存的数据 (例如本地的缓存), 有数据时可以直接显示内容
     */
    protected Object mBaseDataObject;

    /**
     * 默认的布局状态
     */
    protected LayoutState getDefaultLayoutState() {
        // By default a screen shows its content right after loading; a subclass can return LOAD or
        // another state instead.
        return LayoutState.CONTENT;
    }

    public LayoutState getLayoutState() {
        return mLayoutState;
    }

    /**
     * 第一次显示内容布局时调用
     */
    protected void initOnShowContentLayout() {
        // Called only from changeState, the first time CONTENT is entered; UIBaseTabPagerView
        // builds its pager here.
        if (mOnUIViewListener != null) {
            mOnUIViewListener.initOnShowContentLayout(this, mViewHolder);
        }
    }

    /**
     * 每次显示内容布局时调用
     */
    protected void onShowContentLayout() {
    }

    /**
     * Called only when the state actually differs, before the content hooks.
     */
    protected void onLayoutStateChanged(LayoutState fromState, LayoutState toState) {
    }

    public void onSkinChanged(ISkin skin) {
        if (mUITitleBarContainer != null && mTitleBarPattern != null) {
            // The colour is recomputed from getTitleBarBGColor and stored in the pattern before it
            // is applied to the container.
            mTitleBarPattern.setTitleBarBGColor(getTitleBarBGColor());
            mUITitleBarContainer.setBackgroundColor(mTitleBarPattern.mTitleBarBGColor);
        }
    }

    /**
     * 使用当前的皮肤刷新界面
     */
    public void updateSkin() {
        onSkinChanged(SkinHelper.getSkin());
    }

    //</editor-fold>

    //<editor-fold desc="状态切换">

    public void showLoadLayout() {
        changeState(LayoutState.LOAD);
    }

    /**
     * 已经是内容布局时, 再通知一次 {@link #onShowContentLayout()} (内容要按新的数据重新显示)
     */
    public void showContentLayout() {
        // Captured before changeState runs. If the screen is already on initialised CONTENT,
        // changeState sees no change and skips onShowContentLayout, so it is called here; coming
        // from another state, changeState calls it itself, so it runs once either way.
        boolean isContent = mLayoutState == LayoutState.CONTENT && isContentLayoutInit;
        changeState(LayoutState.CONTENT);
        if (isContent) {
            onShowContentLayout();
        }
    }

    public void showEmptyLayout() {
        changeState(LayoutState.EMPTY);
    }

    public void showErrorLayout() {
        changeState(LayoutState.ERROR);
    }

    public void showNonetLayout() {
        changeState(LayoutState.NONET);
    }

    /**
     * 无网络布局, 点击重试按钮执行 retryListener
     */
    public void showNonetLayout(View.OnClickListener retryListener) {
        changeState(LayoutState.NONET);
        if (mBaseNonetLayout != null) {
            // The listener goes on base_retry_button if the layout has one, otherwise on the whole
            // no-network layout.
            View retry = mBaseNonetLayout.findViewById(R.id.base_retry_button);
            (retry == null ? mBaseNonetLayout : retry).setOnClickListener(retryListener);
        }
    }

    protected void changeState(LayoutState toState) {
        // Before inflateBaseView has run there is nothing to toggle, so the state is left
        // unchanged as well.
        if (mBaseContentRootLayout == null || toState == null) {
            return;
        }
        LayoutState fromState = mLayoutState;
        // Entering the same state again still refreshes visibility but skips the change hooks.
        boolean changed = fromState != toState;
        // The state is stored before any hook runs, so the hooks see the new value from
        // getLayoutState().
        mLayoutState = toState;

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Each state layout is created only the first time its state is entered, then reused.
        if (toState == LayoutState.LOAD && mBaseLoadLayout == null) {
            mBaseLoadLayout = inflateLoadLayout(mBaseContentRootLayout, inflater);
            // inflateLoadLayout may return the root it attached to; fixAddedView turns that into
            // the actual new child.
            mBaseLoadLayout = fixAddedView(mBaseLoadLayout);
        }
        if (toState == LayoutState.EMPTY && mBaseEmptyLayout == null) {
            mBaseEmptyLayout = addStateLayout(getBaseEmptyLayoutId(), R.id.base_empty_layout, inflater);
            initBaseEmptyLayout(mBaseEmptyLayout);
        }
        if (toState == LayoutState.ERROR && mBaseErrorLayout == null) {
            mBaseErrorLayout = addStateLayout(getBaseErrorLayoutId(), R.id.base_error_layout, inflater);
            initBaseErrorLayout(mBaseErrorLayout);
        }
        if (toState == LayoutState.NONET && mBaseNonetLayout == null) {
            mBaseNonetLayout = addStateLayout(getBaseNonetLayoutId(), R.id.base_nonet_layout, inflater);
            initBaseNonetLayout(mBaseNonetLayout);
        }

        // At most one of the five is visible and the rest are GONE; a NORMAL state hides them all.
        // The separate mLoadView overlay is not touched.
        setVisible(mBaseLoadLayout, toState == LayoutState.LOAD);
        setVisible(mBaseEmptyLayout, toState == LayoutState.EMPTY);
        setVisible(mBaseErrorLayout, toState == LayoutState.ERROR);
        setVisible(mBaseNonetLayout, toState == LayoutState.NONET);
        setVisible(mBaseContentLayout, toState == LayoutState.CONTENT);

        if (changed) {
            onLayoutStateChanged(fromState, toState);
        }
        // Hook order: onLayoutStateChanged, then the one-time initOnShowContentLayout, then
        // onShowContentLayout. On the first CONTENT, the init hook therefore runs before the
        // per-show hook.
        if (toState == LayoutState.CONTENT) {
            if (!isContentLayoutInit) {
                isContentLayoutInit = true;
                initOnShowContentLayout();
            }
            if (changed) {
                onShowContentLayout();
            }
        }
    }

    /**
     * inflate(id, root) 返回的是 root 时, 取最后添加的子视图
     */
    private View fixAddedView(View view) {
        // inflate(id, root) with attach returns the root itself, so the new view is the root's
        // last child.
        if (view == mBaseContentRootLayout) {
            return mBaseContentRootLayout.getChildAt(mBaseContentRootLayout.getChildCount() - 1);
        }
        // A view that is not yet attached is added at full size to the content root.
        if (view != null && view.getParent() == null) {
            mBaseContentRootLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
        }
        return view;
    }

    private View addStateLayout(int layoutId, int id, LayoutInflater inflater) {
        // Inflated with the root only to resolve LayoutParams, then added at full size. The
        // layout's own id is kept if it has one; otherwise the given id is assigned.
        View view = inflater.inflate(layoutId, mBaseContentRootLayout, false);
        if (view.getId() == View.NO_ID) {
            view.setId(id);
        }
        // Clickable, so taps on the state layout are consumed instead of reaching views
        // underneath.
        view.setClickable(true);
        mBaseContentRootLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return view;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 在内容上面显示加载中 (不改变布局状态)
     */
    public void showLoadView() {
        // Before the base view exists there is nowhere to attach the overlay, so the call is
        // ignored.
        if (mBaseContentRootLayout == null) {
            return;
        }
        //请求在后台线程开始时 (Rx.back), 到主线程显示
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // Off the main thread, the call is sent again through post instead of touching views
            // here.
            post(this::showLoadView);
            return;
        }
        if (mLoadView == null) {
            FrameLayout layout = new FrameLayout(mActivity);
            layout.setId(R.id.base_load_layout);
            layout.setClickable(true);
            ProgressBar progressBar = new ProgressBar(mActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = android.view.Gravity.CENTER;
            layout.addView(progressBar, params);
            mLoadView = layout;
        }
        // Created once and added only while detached; it goes after the children present at that
        // moment, so it draws above them, and mLayoutState does not change.
        if (mLoadView.getParent() == null) {
            mBaseContentRootLayout.addView(mLoadView, new FrameLayout.LayoutParams(-1, -1));
        }
        mLoadView.setVisibility(View.VISIBLE);
    }

    public void hideLoadView() {
        if (mLoadView != null) {
            // Only hides the overlay; it stays attached for the next showLoadView.
            mLoadView.setVisibility(View.GONE);
        }
    }

    //</editor-fold>

    //<editor-fold desc="剪切动画">

    public UIBaseView setEnableClipMode(ClipMode clipMode) {
        mClipMode = clipMode;
        return this;
    }

    @Override
    public Animation loadStartAnimation(AnimParam animParam) {
        if (mClipMode == ClipMode.CLIP_START || mClipMode == ClipMode.CLIP_BOTH) {
            // Opening uses an expanding clip in place of the superclass start animation.
            return setDefaultConfig(new ClipAnimation(animParam.targetView, true), false);
        }
        return super.loadStartAnimation(animParam);
    }

    @Override
    public Animation loadFinishAnimation(AnimParam animParam) {
        if (mClipMode == ClipMode.CLIP_EXIT || mClipMode == ClipMode.CLIP_BOTH) {
            return setDefaultConfig(new ClipAnimation(animParam.targetView, false), true);
        }
        return super.loadFinishAnimation(animParam);
    }

    @Override
    public Animation loadOtherExitAnimation(AnimParam animParam) {
        // Any clip mode replaces this animation with null instead of the superclass one.
        if (mClipMode != ClipMode.CLIP_NONE) {
            return null;
        }
        return super.loadOtherExitAnimation(animParam);
    }

    @Override
    public Animation loadOtherEnterAnimation(AnimParam animParam) {
        if (mClipMode != ClipMode.CLIP_NONE) {
            return null;
        }
        return super.loadOtherEnterAnimation(animParam);
    }

    /**
     * 改变视图剪切区域的高度的动画
     */
    private static class ClipAnimation extends Animation {
        private final View target;
        private final boolean expand;

        ClipAnimation(View target, boolean expand) {
            this.target = target;
            this.expand = expand;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (target == null) {
                return;
            }
            // Expanding grows the visible height from 0 to full; collapsing shrinks it from full
            // to 0. For a 1000px view at time 0.3, 300px shows when expanding and 700px when
            // collapsing.
            float fraction = expand ? interpolatedTime : 1 - interpolatedTime;
            // At the end of an expand the clip is removed entirely, so later size changes are not
            // cut off; a finished collapse keeps a zero-height clip.
            if (expand && interpolatedTime >= 1f) {
                target.setClipBounds(null);
            } else {
                target.setClipBounds(new Rect(0, 0, target.getWidth(), (int) (target.getHeight() * fraction)));
            }
        }
    }

    //</editor-fold>
}
