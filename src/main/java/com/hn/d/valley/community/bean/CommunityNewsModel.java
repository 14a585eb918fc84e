/*
 * Realm-persisted container for a list of CommunityNewsRealm items, tagged with the logged-in
 * account and item type code 3. Its comparison delegates to each item's own areContentsTheSame.
 */
package com.hn.d.valley.community.bean;

import com.hn.d.valley.cache.UserCache;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CommunityNewsModel extends RealmObject implements IExItemData {
    private String login_uid;
    private RealmList<CommunityNewsRealm> data_list;

    /**
     * Starting with an empty RealmList rather than null keeps the size check in areContentsTheSame
     * safe for this side.
     */
    public CommunityNewsModel() {
        this.login_uid = UserCache.getUserAccount();
        data_list = new RealmList<>();
    }

    public RealmList<CommunityNewsRealm> getData_list() {
        return data_list;
    }

    public void setData_list(RealmList<CommunityNewsRealm> data_list) {
        this.data_list = data_list;
    }

    /**
     * Lists of different size are unequal; otherwise items are compared pairwise and the loop
     * stops at the first mismatch. Two empty lists compare equal because flag starts true.
     */
    public boolean areContentsTheSame(CommunityNewsModel otherItem) {
        if (data_list.size() != otherItem.getData_list().size())
            return false;
        boolean flag = true;
        for (int i = 0; i < data_list.size(); i++) {
            flag = data_list.get(i).areContentsTheSame(otherItem.getData_list().get(i));
            if (!flag)
                break;
        }
        return flag;
    }

    @Override
    public int getItemDataType() {
        // Type code 3 separates this from CommunityRealm, which returns 2.
        return 3;
    }
}
