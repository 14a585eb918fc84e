/*
 * Supplies a ViewPager with pages that each host an IView. The first time a position is shown,
 * instantiateItem asks the subclass for the IView, wraps it in a FrameLayout, attaches it to an
 * ILayout found from the pager, and runs its inflate, load, create and load-done calls in that
 * order. Both sparse arrays keep every page by position and are never cleared, so destroyItem only
 * detaches the view and a later visit reattaches the same one. setPrimaryItem tracks the current
 * IView and sends onHideInPager to the old page before onShowInPager to the new one.
 */
package com.angcyo.uiview.widget.viewpager;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.view.IView;
import com.angcyo.uiview.view.UIIViewImpl;

/**
 * 每一页是一个 IView 的 PagerAdapter. 页面只创建一次, 切换到它时 onShowInPager, 离开时 onHideInPager
 */
public abstract class UIPagerAdapter extends PagerAdapter {

    /**
     * Keyed by adapter position; entries are never removed, so a page is built at most once per
     * position.
     */
    private final SparseArray<IView> mIViews = new SparseArray<>();
    private final SparseArray<FrameLayout> mPages = new SparseArray<>();
    /**
     * The page last told onShowInPager; used to send the matching onHideInPager.
     */
    private IView mPrimaryIView;

    public abstract IView getIView(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = mPages.get(position);
        // Only a position without a stored page is built; later calls reuse the stored
        // FrameLayout.
        if (page == null) {
            IView iView = getIView(position);
            mIViews.put(position, iView);
            page = new FrameLayout(container.getContext());
            mPages.put(position, page);

            AppCompatActivity activity = findActivity(container.getContext());
            ILayout iLayout = findILayout(container);
            if (iView instanceof UIIViewImpl) {
                ((UIIViewImpl) iView).setShowInViewPager(true);
            }
            if (iLayout != null) {
                iView.onAttachedToILayout(iLayout);
            }
            // The page FrameLayout is passed as the parent, so the content view is built for it.
            View rootView = iView.inflateContentView(activity, iLayout, page, LayoutInflater.from(activity));
            iView.loadContentView(rootView);
            iView.onViewCreate(rootView, new UIParam(false));
            iView.onViewLoad();
        }
        // A kept page may still be attached, and adding a view that already has a parent throws,
        // so it is added only when detached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //页面保留, 只移除视图, 再次显示时重新添加
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        IView iView = mIViews.get(position);
        // ViewPager calls this repeatedly for the same page; the identity check makes show and
        // hide fire only when the current page changes.
        if (iView != null && iView != mPrimaryIView) {
            // The pager is passed as null when the container is not a UIViewPager.
            UIViewPager viewPager = container instanceof UIViewPager ? (UIViewPager) container : null;
            if (mPrimaryIView != null) {
                mPrimaryIView.onHideInPager(viewPager);
            }
            mPrimaryIView = iView;
            iView.onShowInPager(viewPager);
        }
    }

    /**
     * 已经创建的页面
     */
    public IView getCreatedIView(int position) {
        return mIViews.get(position);
    }

    private static AppCompatActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an AppCompatActivity is found; returns null if the
        // chain has none.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static ILayout findILayout(View view) {
        // The ILayout of the pager's parent UI view is preferred; the view hierarchy is searched
        // only when that gives nothing.
        if (view instanceof UIViewPager && ((UIViewPager) view).getParentUIView() != null) {
            ILayout layout = ((UIViewPager) view).getParentUIView().getParentILayout();
            if (layout != null) {
                return layout;
            }
        }
        ViewParent parent = view.getParent();
        // Walks up the parents and returns the first one that is an ILayout, or null.
        while (parent != null) {
            if (parent instanceof ILayout) {
                return (ILayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
