/*
 * Shows one position on an AMap map, either to look at (optionally with the distance from the
 * user's own location) or to pick and hand to the caller. onViewShowFirst sets up the map,
 * registers for location updates, shows the target if there is one and then starts locating.
 * showPosition stores the current choice in mSelectBean, which is shared by every path, and moves
 * the single marker to it. Location fixes fill the choice only when nothing is shown yet, map taps
 * replace it while picking, and the send button passes it to mAction; onViewUnload stops updates
 * and destroys the map.
 */
package com.hn.d.valley.main.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.hn.d.valley.R;
import com.hn.d.valley.base.BaseContentUIView;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.utils.RAmap;

import java.util.Locale;

import rx.functions.Action1;

/**
 * 地图上的一个位置: 查看这个位置 (可以显示到我的位置的距离), 或者选择一个位置 (点击地图换位置) 交给调用者
 */
public class AmapUIView extends BaseContentUIView implements RAmap.OnAmapLocationListener {

    /**选择的位置的回调*/
    private Action1<AmapBean> mAction;
    /**显示的位置, 为空时是我的位置*/
    private AmapBean mTargetBean;
    /**是否是选择位置*/
    private boolean isSend;
    /**
     * Read when the title bar is built, so setTitleTextString and setSendButtonText must be called
     * before that.
     */
    private String titleTextString = "位置";
    private String sendButtonText = "发送";
    /**
     * Read on each showPosition call, so a change applies from the next marker on.
     */
    private int marksDrawableId = R.drawable.dp_dingwei_icon;
    /**显示到我的位置的距离*/
    private boolean showRoute = false;
    /**
     * Turns on picking by tapping the map even when isSend is false.
     */
    private boolean needSelectorPoi = false;

    private TextureMapView mMapView;
    /**
     * The only marker on the map; showPosition removes it before adding the next one.
     */
    private Marker mMarker;
    /**当前选择的位置*/
    private AmapBean mSelectBean;

    /**
     * @param avatar 用户的头像 (位置标记使用 marksDrawableId 的图标)
     */
    public AmapUIView(Action1<AmapBean> action, AmapBean targetBean, String avatar, boolean isSend) {
        mAction = action;
        mTargetBean = targetBean;
        this.isSend = isSend;
    }

    public String getTitleTextString() {
        return titleTextString;
    }

    public void setTitleTextString(String titleTextString) {
        this.titleTextString = titleTextString;
    }

    public String getSendButtonText() {
        return sendButtonText;
    }

    public void setSendButtonText(String sendButtonText) {
        this.sendButtonText = sendButtonText;
    }

    public void setMarksDrawableId(int marksDrawableId) {
        this.marksDrawableId = marksDrawableId;
    }

    public AmapUIView setShowRoute(boolean showRoute) {
        this.showRoute = showRoute;
        return this;
    }

    /**
     * 选择位置时, 可以在地图上点选 (没有周边搜索服务, 选择的是点击的位置)
     */
    public void setNeedSelectorPoi(boolean needSelectorPoi) {
        this.needSelectorPoi = needSelectorPoi;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        TitleBarPattern pattern = super.getTitleBar().setTitleString(titleTextString);
        if (isSend) {
            pattern.addRightItem(TitleBarItem.build(sendButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping send with nothing chosen does nothing.
                    if (mSelectBean == null) {
                        return;
                    }
                    // The choice is copied to a final local, and the callback is handed to
                    // finishIView in a Runnable instead of being called here; with a null mAction
                    // the view just closes.
                    final AmapBean bean = mSelectBean;
                    finishIView(new Runnable() {
                        @Override
                        public void run() {
                            if (mAction != null) {
                                mAction.call(bean);
                            }
                        }
                    });
                }
            }));
        }
        return pattern;
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        inflate(R.layout.view_amap_layout);
    }

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
        mMapView = mViewHolder.v(R.id.map_view);
        // The map view needs onCreate before getMap is used; passing null means no saved map state
        // is restored.
        mMapView.onCreate(null);
        AMap map = mMapView.getMap();
        if (isSend || needSelectorPoi) {
            map.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Taps are ignored until some position has been shown. The new bean starts
                    // from the current choice's fields and then takes the tap's coordinates.
                    if (mSelectBean != null) {
                        AmapBean bean = new AmapBean();
                        RBaseViewHolder.fill(mSelectBean, bean);
                        bean.setLatitude(latLng.latitude);
                        bean.setLongitude(latLng.longitude);
                        // Locale.CHINA keeps a dot as the decimal mark. A tap at 22.5431, 114.0579
                        // gives the title "22.543100,114.057900", which is also used as the
                        // address.
                        bean.setTitle(String.format(Locale.CHINA, "%.6f,%.6f", latLng.latitude, latLng.longitude));
                        bean.setAddress(bean.getTitle());
                        showPosition(bean);
                    }
                }
            });
        }
        // The listener is added and the target is shown before locating starts. Because
        // mSelectBean is already set, a location fix will not replace the target.
        RAmap.addOnAmapLocationListener(this);
        if (mTargetBean != null) {
            showPosition(mTargetBean);
        }
        RAmap.startLocation(true);
    }

    @Override
    public void onViewUnload() {
        super.onViewUnload();
        // Removing the listener keeps fixes from reaching a destroyed map; the null check covers
        // an unload that happens before the first show.
        RAmap.removeOnAmapLocationListener(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLocationListener(AmapBean amapBean) {
        if (amapBean == null) {
            return;
        }
        // The first fix is shown when there is neither a target nor a choice. That sets
        // mSelectBean, so later fixes do not move the marker; with a choice but no target, fixes
        // are ignored.
        if (mTargetBean == null && mSelectBean == null) {
            //没有目标位置时, 显示我的位置
            showPosition(amapBean);
        } else if (showRoute && mTargetBean != null) {
            LatLng target = new LatLng(mTargetBean.getLatitude(), mTargetBean.getLongitude());
            // calculateLineDistance gives meters, which are shown as km with two decimals: 1534 m
            // shows as 1.53.
            float distance = AMapUtils.calculateLineDistance(new LatLng(amapBean.getLatitude(), amapBean.getLongitude()), target);
            mViewHolder.tv(R.id.distance_view).setText(String.format(Locale.CHINA, "距离你 %.2fkm", distance / 1000));
        }
    }

    /**
     * Needs mMapView, so it only works after onViewShowFirst.
     */
    private void showPosition(AmapBean bean) {
        mSelectBean = bean;
        LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
        AMap map = mMapView.getMap();
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(marksDrawableId)));
        // Every shown position is centred at zoom level 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // Shows the title, or the address when the title is empty.
        mViewHolder.tv(R.id.address_view).setText(TextUtils.isEmpty(bean.getTitle()) ? bean.getAddress() : bean.getTitle());
    }
}
