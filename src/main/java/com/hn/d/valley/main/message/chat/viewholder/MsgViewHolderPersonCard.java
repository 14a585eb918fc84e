/*
 * Renders a personal card chat message from the card element of the original message: nickname,
 * avatar, a gender/age label and a constellation label, the last two parsed from the card's ex
 * JSON string. bindContentView does all the binding and sets a click handler on the content
 * container that opens a user detail view. That handler prefers the uid stored in ex and falls
 * back to the card's own user ID when ex cannot be parsed or has no uid.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.widget.RFlowLayout;
import com.bl.agent.entity.IMMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hn.d.valley.R;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.chat.BaseMultiAdapter;
import com.hn.d.valley.main.message.chat.MsgViewHolderBase;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class MsgViewHolderPersonCard extends MsgViewHolderBase {


    public MsgViewHolderPersonCard(BaseMultiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(RBaseViewHolder helper, IMMessage item, int position, boolean isScrolling) {
        super.convert(helper, item, position, isScrolling);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_personalcard_layout;
    }

    @Override
    protected void bindContentView() {


        // Without a card element nothing below runs: no text, image, label or click handler is set
        // for this message.
        if (message.orgMsg.getCardElem() == null) return;
        HnGlideImageView iv_thumb = findViewById(R.id.iv_thumb);
        TextView userName = findViewById(R.id.username);
        TextView tv_gender_age = findViewById(R.id.tv_gender_age);

        TextView tv_constellation = findViewById(R.id.tv_constellation);
        LinearLayout ll_user_detail = findViewById(R.id.ll_user_detail);

        // Forces left-to-right order for the detail row whatever the device's layout direction, so
        // the gender/age and constellation labels keep the same order under right-to-left locales.
        ll_user_detail.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        final RFlowLayout flow_layout = findViewById(R.id.flow_layout);
        userName.setText(message.orgMsg.getCardElem().getNickname());

        // The placeholder drawable is shown until the avatar at the face URL has loaded.
        Glide.with(context)
                .load(message.orgMsg.getCardElem().getFaceURL())
                .apply(RequestOptions.placeholderOf(R.drawable.zhanweitu_1))
                .into(iv_thumb);

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ex is parsed again on every tap; a malformed ex or a missing uid key throws and
                // is handled by the fallback below.
                try {


                    JSONObject jsonObject = new JSONObject(message.orgMsg.getCardElem().getEx());

                    mUIBaseView.startIView(new UserDetailUIView2(jsonObject.getString("uid")));

                } catch (Exception e) {
                    e.printStackTrace();
                    mUIBaseView.startIView(new UserDetailUIView2(message.orgMsg.getCardElem().getUserID()));
                }
            }
        });


        // Each helper parses ex on its own and returns its own default when parsing fails, so one
        // bad field does not blank the other label.
        tv_gender_age.setText(genderAge(message.orgMsg.getCardElem().getEx()));
        tv_constellation.setText(constellation(message.orgMsg.getCardElem().getEx()));

        ArrayList<String> tags = getTags();
        // With no tags the flow layout is hidden, so it takes no space in the card.
        if (tags.size() != 0) {
            flow_layout.setVisibility(View.VISIBLE);
            flow_layout.addTextView(tags, new RFlowLayout.OnAddViewListener() {
                @Override
                public void onInitView(View textView) {
                    textView.setBackgroundColor(Color.parseColor("#FEEE96"));
                }
            });
        } else {
            flow_layout.setVisibility(View.GONE);
        }

    }

    private ArrayList<String> getTags() {

        ArrayList<String> list = new ArrayList<>();

        return list;
    }

    /**
     * Returns the constellation value from ex, or an empty string when ex is not valid JSON or has
     * no constellation key.
     */
    private String constellation(String ex) {
        try {
            JSONObject jsonObject = new JSONObject(ex);

            return jsonObject.getString("constellation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps sex 1 to ♂ and sex 2 to ♀; any other integer leaves the gender empty. A sex value that
     * is missing or not an integer string throws, and the method returns "神秘人" instead.
     */
    private String genderAge(String ex) {
        try {
            JSONObject jsonObject = new JSONObject(ex);
            String gender = "";
            int sex = Integer.valueOf(jsonObject.getString("sex"));

            if (sex == 1) {
                gender = "♂";
            } else if (sex == 2) {
                gender = "♀";
            }

            String age = "18岁";

            // The slash is added only when both parts are non-empty: sex 1 gives "♂" + "/" + "18岁"
            // = "♂/18岁", while sex 3 gives "" + "" + "18岁" = "18岁".
            age = gender + (TextUtils.isEmpty(gender) || TextUtils.isEmpty(age) ? "" : "/") + age;
            return age;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "神秘人";
    }

    @Override
    protected void inflateContentView() {

    }
}
