/*
 * Shows a location message in the location layout, with the location element's description as the
 * address text. Its latitude, longitude and description are copied into an AmapBean. A tap on the
 * content area passes that bean to AmapUIView with route display on.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.realm.AmapBean;
import com.hn.d.valley.cache.NimUserInfoCache;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.main.other.AmapUIView;

public class MsgViewHolderLocation extends MsgViewHolderBase {

    public MsgViewHolderLocation(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_location_layout;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        // Messages without a location element bind nothing here, so the address text is not set
        // and no tap listener is added.
        if (message.orgMsg.getLocationElem() == null) {
            return;
        }
        TextView addressTextView = (TextView) findViewById(R.id.location_address_view);
        String address = message.orgMsg.getLocationElem().getDescription();
        addressTextView.setText(address);
        final LatLng latLng =
                new LatLng(message.orgMsg.getLocationElem().getLatitude(), message.orgMsg.getLocationElem().getLongitude());
        // The bean is built once per bind and captured by the click listener, so the map opens at
        // the coordinates of the message bound at that time.
        final AmapBean amapBean = new AmapBean();
        amapBean.realmSet$latitude(message.orgMsg.getLocationElem().getLatitude());
        amapBean.realmSet$longitude(message.orgMsg.getLocationElem().getLongitude());
        amapBean.realmSet$address(message.orgMsg.getLocationElem().getDescription());
        // The listener sits on the whole content container, so a tap anywhere in the content area
        // opens the map, not only a tap on the address text.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUserInfoCache nimUserInfoCache = NimUserInfoCache.getInstance();
                if (isReceivedMessage()) {
                    if (nimUserInfoCache != null) {
                        String faceURL = nimUserInfoCache.getUserInfo(message.getFromAccount()).getFaceURL();
                    }
                } else {
                    String faceURL = UserCache.instance().getAvatar();
                }
                mUIBaseView.startIView(new AmapUIView(null, amapBean, "", false)
                        .setShowRoute(true));
            }
        });
    }
}
