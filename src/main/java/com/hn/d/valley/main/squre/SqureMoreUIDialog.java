/*
 * Shows a small drop-down menu for a square red packet with two entries. The complaint entry opens
 * the report view for the packet. The location entry opens the map location view at the packet's
 * coordinates with a red packet marker, and its label notes when the packet is the user's own.
 * Each entry closes the menu and passes the next view's start to finishDialog as a runnable. The
 * menu panel slides down from above while fading in, and slides back up faster when it closes.
 */
package com.hn.d.valley.main.squre;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.model.AnimParam;
import com.angcyo.uiview.recycler.RBaseItemDecoration;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.widget.RTextView;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.PackageDetailBean;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.other.AMapSelectLocationUIView;
import com.hn.d.valley.sub.user.ReportUIView;
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog;
import com.hn.d.valley.widget.MenuPopUpWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SqureMoreUIDialog extends UIIDialogImpl {

    private LinearLayout mContentLayout;
    private ILayout mLayout;
    /**
     * Screen rectangle of the tapped view, captured at construction time.
     */
    private Rect clickViewRect;
    private RRecyclerView mRecyclerView;
    private RelativeLayout mRootLayout;
    /**
     * Packet detail used for the report, the owner label and the coordinates. The menu code
     * catches exceptions around the owner check and the location entry's use of it.
     */
    private PackageDetailBean packageDetail;

    /**
     * Reads the tapped view's visible bounds in screen coordinates once, when the dialog is
     * created.
     */
    public SqureMoreUIDialog(View clickView, ILayout showOnView, PackageDetailBean packageDetail) {
        clickViewRect = new Rect();
        clickView.getGlobalVisibleRect(clickViewRect);
        mLayout = showOnView;
        this.packageDetail = packageDetail;
    }


    @Override
    protected View inflateDialogView(FrameLayout baseContentLayout, LayoutInflater baseInflater) {
        mDialogRootLayout.fixInsertsTop();
        View view = inflate(R.layout.dialog_squremore);

        mRootLayout = (RelativeLayout) view.findViewById(R.id.rootview);
        mContentLayout = (LinearLayout) view.findViewById(R.id.contentview);
        mRecyclerView = (RRecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    /**
     * The start and finish animations act on the menu panel only, not on the full-screen root.
     */
    @Override
    public View getAnimView() {
        return mContentLayout;
    }

    @Override
    public View getDialogDimView() {
        return mRootLayout;
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        //动画背景是否需要
        setDimBehind(false);
        // The root layout surrounds the panel, so a tap outside the menu closes it.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });

        List<MenuPopUpWindow.MenuItem> items = createItems();
        mRecyclerView.setAdapter(new RBaseAdapter<MenuPopUpWindow.MenuItem>(mActivity, items) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_single_main_text_view;
            }

            @Override
            public int getItemType(int position) {
                return super.getItemType(position);
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            // Each row shows the item label at 12 sp and, on tap, calls the item's action with
            // that label.
            @Override
            protected void onBindView(RBaseViewHolder holder, int position, MenuPopUpWindow.MenuItem model) {
                final MenuPopUpWindow.MenuItem item = model;
                RTextView textView = holder.v(R.id.text_view);
                textView.setTextSize(12);
                textView.setText(item.item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.action.call(item.item);
                    }
                });
            }
        });
        mRecyclerView.addItemDecoration(new RBaseItemDecoration());
    }

    /**
     * True when the current account string equals the detail's uid. A null detail throws
     * NullPointerException, which createItems catches.
     */
    public boolean isMyRedbag(PackageDetailBean obj) {
        if (UserCache.getUserAccount().equals(obj.getDetail().getUid())) {
            return true;
        }
        return false;
    }

    /**
     * Entries appear in the order added: complaint first, then location.
     */
    private List<MenuPopUpWindow.MenuItem> createItems() {
        List<MenuPopUpWindow.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuPopUpWindow.MenuItem("投诉", R.drawable.qunliao, new Action1<String>() {
            @Override
            public void call(String s) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        startIView(new ReportUIView(packageDetail));
                    }
                });

            }
        }));

        String redbagLocation = "红包位置";

        // The "(自己)" suffix is added only when the owner check succeeds. A NullPointerException
        // leaves the plain label.
        try {
            if (isMyRedbag(packageDetail)) {
                redbagLocation = "红包位置(自己)";
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        menuItems.add(new MenuPopUpWindow.MenuItem(redbagLocation, R.drawable.tianjiahaoyou, new Action1<String>() {
            @Override
            public void call(String s) {

                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Coordinates go through Double.valueOf. Any exception in this block, such
                        // as a missing detail or a bad number, is caught and printed, and the map
                        // view is not started.
                        AmapBean currentRedbagPosition = new AmapBean();
                        try {
                            currentRedbagPosition.setLatitude(Double.valueOf(packageDetail.getDetail().getLat()));
                            currentRedbagPosition.setLongitude(Double.valueOf(packageDetail.getDetail().getLng()));
                            AMapSelectLocationUIView squreRedpacketLocationUIView = new AMapSelectLocationUIView(false, currentRedbagPosition);
                            squreRedpacketLocationUIView.setMarksDrawableId(R.drawable.ditu_hongbao);
                            startIView(squreRedpacketLocationUIView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        }));

        return menuItems;
    }


    private void shareSqureRedpacket() {
        startIView(new DynamicShareDialog(packageDetail));
    }

    /**
     * Enters by sliding down one panel height (Y from -100% of itself to 0) while fading from
     * transparent to opaque. AnimationSet(false) keeps each child's own interpolator.
     */
    @Override
    public Animation loadStartAnimation(AnimParam animParam) {

        TranslateAnimation mHiddenAction =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        setDefaultConfig(mHiddenAction, false);
        setDefaultConfig(alphaAnimation, false);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(mHiddenAction);
        return set;
    }

    /**
     * Reverses the start animation: it slides up one panel height while fading out. The durations
     * are set after setDefaultConfig, so the 150 ms values are the ones that stay.
     */
    @Override
    public Animation loadFinishAnimation(AnimParam animParam) {

        TranslateAnimation mHiddenAction =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        setDefaultConfig(mHiddenAction, true);
        setDefaultConfig(alphaAnimation, true);

        mHiddenAction.setDuration(150);
        alphaAnimation.setDuration(150);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(mHiddenAction);
        return set;

    }

    /**
     * Keeps the parent's layout animation but sets its duration to 160 ms. A null from the parent
     * is returned as is.
     */
    @Override
    public Animation loadLayoutAnimation(AnimParam animParam) {
        Animation animation = super.loadLayoutAnimation(animParam);
        if (animation != null) {
            animation.setDuration(160);
        }
        return animation;
    }


}
