/*
 * Builds a type-1 attachment around a PersonalCard and serializes the card with Json.to. It either
 * converts a FriendBean or UserInfoBean through PersonalCard's static helpers or takes a card
 * directly.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.bean.realm.UserInfoBean;

public class PersonalCardAttachment extends CustomAttachment {
    private PersonalCard personalCard;

    public PersonalCardAttachment(FriendBean friendBean) {
        super(1);
        personalCard = PersonalCard.friend2PerCard(friendBean);
    }

    public PersonalCardAttachment(UserInfoBean infoBean) {
        super(1);
        personalCard = PersonalCard.userInfo2PerCard(infoBean);
    }

    public PersonalCardAttachment(PersonalCard personalCard) {
        super(1);
        this.personalCard = personalCard;
    }

    public PersonalCard getPersonalCard() {
        return personalCard;
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(personalCard);
    }

    /**
     * Parses JSON into a bare PersonalCard rather than an attachment; pass the result to the
     * PersonalCard constructor to get one.
     */
    public static PersonalCard from(String s) {
        return Json.from(s, PersonalCard.class);
    }
}
