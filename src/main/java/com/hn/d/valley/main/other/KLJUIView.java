/*
 * Shows a one-item list whose header holds a logo, an introduction and a background taken from a
 * SystemInfo that is fetched for the session id. The layout and binder depend on isFromHotNews and
 * on whether the session id is "18". In hot-news mode a nested list shows news categories and
 * toggles subscriptions, sending the whole checked list each time. With session id "18" a switch
 * flips package_push and saves it, and in other cases contact rows for phone, QQ and email plus a
 * feedback entry are bound. The session id and isFromHotNews must be set before onViewCreate,
 * because creation, layout choice and binding all read them.
 */
package com.hn.d.valley.main.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.github.utilcode.utils.ClipboardUtils;
import com.angcyo.github.utilcode.utils.PhoneUtils;
import com.angcyo.uiview.RApplication;
import com.angcyo.uiview.base.Item;
import com.angcyo.uiview.base.SingleItem;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RExItemDecoration;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.DeviceInfo;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseItemUIView;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.SystemInfo;
import com.hn.d.valley.control.SystemInfoControl;
import com.hn.d.valley.main.me.setting.FeedBackUIView;
import com.hn.d.valley.service.NewsService;
import com.hn.d.valley.service.SettingService;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.functions.Func2;

/**
 * 新闻资讯，订阅
 */

public class KLJUIView extends BaseItemUIView {

    /**
     * Created lazily on the first hot-news bind, so later rebinds do not stack another decoration
     * on the nested list.
     */
    RecyclerView.ItemDecoration mItemDecoration;

    /**
     * Read by getDefaultBackgroundColor, getItemLayoutId and createItems, so it must be set before
     * the view builds its list.
     */
    public boolean isFromHotNews = false;
    /**
     * Stays null until the fetch started in onViewCreate calls back; binders check it or fall back
     * to the global SystemInfo.
     */
    private SystemInfo newsSystemInfo;
    /**
     * Stays null until getClassifyList succeeds; ClassifyAdapter and subscribeNews read it
     * afterwards.
     */
    private ClassifyListMode mClassifyListMode;
    /**
     * Assigned during the hot-news bind so that getClassifyList can attach its adapter if the
     * response arrives later.
     */
    private RRecyclerView mClassifyRecyclerView;

    /**
     * 18-红包街
     */
    private String mSessionId = "";

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Must be called before onViewCreate, which closes the view when the id is empty and parses it
     * as an integer.
     */
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        // The title bar floats over the list, hides its title and is transparent, so the header
        // background shows beneath it.
        TitleBarPattern titleBarPattern = super.getTitleBar().setFloating(true).setTitleHide(true).setTitleBarBGColor(Color.TRANSPARENT);
        TextUtils.equals("18", mSessionId);

        return titleBarPattern;
    }

    @Override
    public void onViewCreate(View rootView, UIParam uiParam) {
        super.onViewCreate(rootView, uiParam);

        // With no session id there is nothing to fetch, so the view finishes itself and shows an
        // error toast.
        if (TextUtils.isEmpty(mSessionId)) {
            finishIView();
            T_.error("请重试.");
            return;
        }

        // Integer.valueOf throws NumberFormatException for a non-numeric id; the id "18", for
        // example, fetches SystemInfo 18.
        SystemInfoControl.INSTANCE.fetch(Integer.valueOf(mSessionId), new Function1<SystemInfo, Unit>() {
            @Override
            public Unit invoke(SystemInfo systemInfo) {

                newsSystemInfo = systemInfo;

                // The adapter may not exist yet; when it does, item 0 (the only header item) is
                // rebound so it picks up the fetched info.
                if (mExBaseAdapter != null) {
                    mExBaseAdapter.notifyItemChanged(0);
                }
                return null;
            }
        });

    }

    @Override
    public int getDefaultBackgroundColor() {
        // Hot-news mode uses a white background in place of the base class default.
        if (isFromHotNews) {
            return Color.WHITE;
        }
        return super.getDefaultBackgroundColor();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The "18" session is checked first, so its layout wins even when isFromHotNews is also
        // true.
        if (isHbj()) {
            return R.layout.item_klj_layout_hbj;
        }

        if (isFromHotNews) {
            return R.layout.item_klj_layout_news;
        }

        return R.layout.item_klj_layout;
    }

    @Override
    protected void createItems(List<SingleItem> items) {

        // Hot-news mode adds only this item and returns early, skipping the "18" and contact
        // branches below.
        if (isFromHotNews) {

            items.add(new SingleItem() {

                @Override
                public void onBindView(RBaseViewHolder holder, int posInData, Item dataBean) {

                    HnGlideImageView logo_view = (HnGlideImageView) holder.v(R.id.iv_klj_logo);
                    // Binds the global SystemInfo first, then overrides it below once
                    // newsSystemInfo has arrived.
                    logo_view.setImageUrl(SystemInfoControl.INSTANCE.getSystemInfo().getLogo());
                    holder.tv(R.id.introduce_view).setText(SystemInfoControl.INSTANCE.getSystemInfo().getIntroduce());
                    // Clears any previous background, so before the fetch completes the view shows
                    // no stale image.
                    holder.gIV(R.id.bg_view).reset();

                    if (newsSystemInfo != null) {
                        logo_view.setImageUrl(newsSystemInfo.getLogo());
                        holder.tv(R.id.introduce_view).setText(newsSystemInfo.getIntroduce());
                        holder.gIV(R.id.bg_view).setUrl(newsSystemInfo.getBackground());
                    }

                    // getClassifyList sets its adapter when this reference exists; a list that came back before
                    // the first bind is set here.
                    mClassifyRecyclerView = holder.reV(R.id.recycler_view);
                    // Covers the case where the category response arrived before this first bind;
                    // the getAdapter check avoids replacing an adapter that is already attached.
                    if (mClassifyListMode != null && mClassifyRecyclerView.getAdapter() == null) {
                        mClassifyRecyclerView.setAdapter(new ClassifyAdapter(mActivity, mClassifyListMode.classifylist));
                    }

                    if (mItemDecoration == null) {
                        mItemDecoration = new RExItemDecoration(new RExItemDecoration.SingleItemCallback() {
                            @Override
                            public void getItemOffsets2(Rect outRect, int itemAdapterPosition, int itemCount) {
                                super.getItemOffsets2(outRect, itemAdapterPosition, itemCount);
                                // Each category row gets a bottom gap of one density unit; at
                                // density 3.0 that is 3 px, where drawBottomLine paints the
                                // divider.
                                outRect.bottom = (int) (1 * density());
                            }

                            @Override
                            public void draw(Canvas c, TextPaint textPaint, View child, Rect bounds, int itemAdapterPosition, int itemCount) {
                                drawBottomLine(c, textPaint, child, bounds, itemAdapterPosition, itemCount);
                            }
                        });

                        mClassifyRecyclerView.addItemDecoration(mItemDecoration);
                    }
                }
            });

            // Starts the category request while items are created; its result is attached either
            // here at bind time or in onSucceed, whichever happens later.
            getClassifyList();

            return;
        }

        if (isHbj()) {
            items.add(new SingleItem() {

                @Override
                public void onBindView(RBaseViewHolder holder, int posInData, Item dataBean) {
                    //红包街的资料返回之后 (notifyItemChanged) 再绑定
                    if (newsSystemInfo == null) {
                        return;
                    }

                    // Inside this branch the session id is always "18", so systemInfo always ends
                    // up as newsSystemInfo.
                    SystemInfo systemInfo = SystemInfoControl.INSTANCE.getSystemInfo();
                    if (TextUtils.equals("18", mSessionId)) {
                        systemInfo = newsSystemInfo;
                    }

                    holder.gIV(R.id.bg_view).reset();
                    holder.gIV(R.id.bg_view).setUrl(systemInfo.getBackground());

                    HnGlideImageView logo_view = (HnGlideImageView) holder.v(R.id.iv_klj_logo);
                    logo_view.setImageUrl(systemInfo.getLogo());
                    holder.tv(R.id.introduce_view).setText(systemInfo.getIntroduce());

                    holder.visible(R.id.hbj_control_layout);

                    // The switch is checked only when package_push equals 1; any other value shows
                    // it as off.
                    holder.cb(R.id.hbj_switch_view).setChecked(newsSystemInfo.getPackage_push() == 1);
                    holder.click(R.id.hbj_item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The local flag flips first, so both the rebind and hbjSet read the
                            // new value; for example, 1 becomes 0 and "val:0" is sent.
                            if (newsSystemInfo.getPackage_push() == 1) {
                                newsSystemInfo.setPackage_push(0);
                                notifyItemChanged(getThisItem());
                                hbjSet();
                            } else {
                                newsSystemInfo.setPackage_push(1);
                                notifyItemChanged(getThisItem());
                                hbjSet();
                            }
                        }
                    });

                }
            });

        } else {
            items.add(new SingleItem() {

                @Override
                public void onBindView(RBaseViewHolder holder, int posInData, Item dataBean) {

                    // In this branch the session id is never "18", so the override below never
                    // applies and the global SystemInfo is used.
                    SystemInfo systemInfo = SystemInfoControl.INSTANCE.getSystemInfo();
                    if (TextUtils.equals("18", mSessionId)) {
                        systemInfo = newsSystemInfo;
                    }

                    // Captured as finals because the click listeners below use them after the bind
                    // returns.
                    final String email = systemInfo.getEmail();
                    final String telephone = systemInfo.getTelephone();
                    final String qq = systemInfo.getQq();

                    holder.gIV(R.id.bg_view).reset();
                    holder.gIV(R.id.bg_view).setUrl(systemInfo.getBackground());

                    holder.item(R.id.item_phone_number).setItemDarkText(telephone);
                    holder.item(R.id.item_qq_group).setItemDarkText(qq);
                    holder.item(R.id.item_email).setItemDarkText(email);

                    holder.tv(R.id.introduce_view).setText(systemInfo.getIntroduce());

                    holder.v(R.id.text_view).setBackground(SkinHelper.getSkin().getThemeMaskBackgroundRoundSelector());

                    HnGlideImageView logo_view = (HnGlideImageView) holder.v(R.id.iv_klj_logo);
                    logo_view.setImageUrl(systemInfo.getLogo());

                    holder.item(R.id.item_qq_group).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //复制qq群号
                            ClipboardUtils.copyText(qq);
                            T_.info("已复制到剪贴板!");
                        }
                    });
                    holder.item(R.id.item_phone_number).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On an emulator a message is shown in place of opening the dialer.
                            if (DeviceInfo.isEmulator) {
                                T_.info(getResources().getString(R.string.EmulatorCallPhone));
                            } else {
                                PhoneUtils.dial(telephone);
                            }

                        }
                    });
                    holder.item(R.id.item_email).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RUtils.emailTo(mActivity, email);
                        }
                    });
                    holder.v(R.id.text_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startIView(new FeedBackUIView());
                        }
                    });
                }
            });
        }

    }

    /**
     * Saves the current package_push value under key package_push; on success the server's string
     * reply is shown as a toast.
     */
    private void hbjSet() {
        add(Api.api(SettingService.class).set(Param.buildMap("key:package_push", "val:" + newsSystemInfo.getPackage_push())).compose(Rx.transformer(String.class)).subscribe(new BaseSingleSubscriber<String>() {
            @Override
            public void onSucceed(String bean) {
                super.onSucceed(bean);
                T_.ok(bean);
            }
        }));
    }

    private void getClassifyList() {
        // The zip emits only after both the category list and the subscribed-check string arrive;
        // the string is split by RUtils.split into the checked list.
        add(Rx.zip(Api.service(NewsService.class).classifylist(Param.buildInfoMap()).compose(Rx.transformerList(String.class)), Api.service(NewsService.class).subscribeCheck(Param.buildInfoMap()).compose(Rx.transformer(String.class)), new Func2<List<String>, String, ClassifyListMode>() {

            @Override
            public ClassifyListMode call(List<String> strings, String s) {
                return new ClassifyListMode(strings, RUtils.split(s));
            }
        }).subscribe(new BaseSingleSubscriber<ClassifyListMode>() {
            @Override
            public void onSucceed(ClassifyListMode bean) {
                super.onSucceed(bean);
                // Replaces any earlier result, and attaches the adapter only when the header has
                // already been bound.
                mClassifyListMode = bean;
                if (mClassifyRecyclerView != null) {
                    mClassifyRecyclerView.setAdapter(new ClassifyAdapter(mActivity, mClassifyListMode.classifylist));
                }
            }

            // Errors are ignored: nothing is shown and mClassifyListMode keeps its previous value.
            @Override
            public void onError(int code, String msg) {
            }
        }));
    }

    private void subscribeNews() {
        // Sends the whole checked list joined by RUtils.connect, not a single change, so callers
        // must update classifylistCheck before calling this.
        add(Api.service(NewsService.class).subscribeNews(Param.buildInfoMap("subscribe:" + RUtils.connect(mClassifyListMode.classifylistCheck))).compose(Rx.transformer(String.class)).subscribe(new BaseSingleSubscriber<String>() {
            @Override
            public void onSucceed(String bean) {
                super.onSucceed(bean);
            }
        }));
    }

    private boolean isHbj(){
        return TextUtils.equals("18",mSessionId);
    }

    /**
     * Holds all category names and the subset the user subscribes to; the adapter edits the second
     * list in place.
     */
    static class ClassifyListMode {

        List<String> classifylist;
        List<String> classifylistCheck;

        public ClassifyListMode(List<String> classifylist, List<String> classifylistCheck) {
            this.classifylist = classifylist;
            this.classifylistCheck = classifylistCheck;
        }
    }

    /**
     * An inner class, so it can reach mClassifyListMode, subscribeNews and the outer view's
     * resources.
     */
    class ClassifyAdapter extends RBaseAdapter<String> {

        public ClassifyAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_classify_subscribe;
        }

        @Override
        protected void onBindView(final RBaseViewHolder holder, final int position, final String bean) {
            holder.tv(R.id.text_view).setText(bean);
            final TextView subscribeView = holder.tv(R.id.subscribe_view);
            // Membership is tested by string equality against the checked list, which decides
            // which button state the row shows.
            if (mClassifyListMode.classifylistCheck.contains(bean)) {
                //已订阅
                subscribeView.setText("取消");
                subscribeView.setBackground(ResUtil.createDrawable(ContextCompat.getColor(RApplication.getApp(), com.angcyo.uiview.R.color.base_color_disable), KLJUIView.this.getDimensionPixelOffset(com.angcyo.uiview.R.dimen.base_round_little_radius)));
                holder.click(subscribeView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps at least one subscription: with a size of 1 the removal is
                        // refused, and with a size of 2 it goes ahead, leaving 1.
                        if (mClassifyListMode.classifylistCheck.size() <= 1) {
                            T_.error("至少需要订阅1个资讯");
                        } else {
                            mClassifyListMode.classifylistCheck.remove(bean);
                            subscribeNews();
                            // Rebinds this row so the button switches to the state matching the
                            // edited list.
                            notifyItemChanged(position);
                        }
                    }
                });
            } else {
                //未订阅
                subscribeView.setText("订阅");
                subscribeView.setBackground(ResUtil.generateRippleRoundMaskDrawable(RApplication.getApp().getResources().getDimensionPixelOffset(com.angcyo.uiview.R.dimen.base_round_little_radius), Color.WHITE, SkinHelper.getSkin().getThemeDarkColor(), ContextCompat.getColor(RApplication.getApp(), com.angcyo.uiview.R.color.base_color_disable), SkinHelper.getSkin().getThemeSubColor()));
                holder.click(subscribeView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding the name before subscribeNews makes the request include it; the
                        // rebind then shows the cancel state.
                        mClassifyListMode.classifylistCheck.add(bean);
                        subscribeNews();
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }
}
