/*
 * Command item that, when tapped, loads the chat peer's user info and seller skills together and
 * opens a skill-picking dialog built from both results.
 */
package com.hn.d.valley.main.message.session;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.UserSkillBean2;
import com.hn.d.valley.bean.realm.UserInfoBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.rent.SelectSkillDialog;
import com.hn.d.valley.service.RentService;

import rx.functions.Func2;

/**
 * A command item shown as "下单" with the rent icon. Tapping it opens the chat peer's skills to pick one and order it.
 */
public class SkillRentCommandItem extends CommandItemInfo {

    public SkillRentCommandItem() {
        this(R.drawable.command_rent_selector, "下单");
    }

    public SkillRentCommandItem(int icon, String text) {
        super(icon, text);
    }

    @Override
    protected void onClick() {
        // The peer is the container's account, used both as the key for the cached user info and
        // as the touid parameter of the skill request.
        final String uid = getContainer().account;
        // Rx.zip pairs one emission from each source, so the dialog is built only once both the
        // user info and the skill list have arrived.
        Rx.zip(UserCache.instance().fetchUserInfo(uid),
                Api.service(RentService.class).sellerSkill(Param.buildInfoMap("touid:" + uid, "type:0")).compose(Rx.transformer(UserSkillBean2.class)),
                new Func2<UserInfoBean, UserSkillBean2, SelectSkillDialog>() {
                    @Override
                    public SelectSkillDialog call(UserInfoBean userInfoBean, UserSkillBean2 skills) {
                        return new SelectSkillDialog(userInfoBean, skills.getSkill());
                    }
                }).subscribe(new BaseSingleSubscriber<SelectSkillDialog>() {
            @Override
            public void onSucceed(SelectSkillDialog dialog) {
                // The dialog is shown through the container's layout only when the zipped call
                // succeeds.
                getContainer().mLayout.startIView(dialog);
            }
        });
    }
}
