/*
 * Realm-stored form data in which only uuid is persisted, since the city, week times and skill
 * lists are @Ignore fields that live in memory only. Both constructors set uuid to "".
 */
package com.hn.d.valley.main.rent;

import com.hn.d.valley.main.other.city.CitySelectControl;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.List;

/**
 * 申请需要保存的数据
 */

public class ApplyFormInfo extends RealmObject {

     String uuid;
    @Ignore
    CitySelectControl.CityBean cityBean;
    @Ignore
    List<RentWeekTime> weekTimes;
    @Ignore
    List<SkillInfo> skillInfos;

    public ApplyFormInfo() {
        uuid = "";
    }

    /**
     * The three references are stored as passed, so later changes to these lists show through this
     * object.
     */
    public ApplyFormInfo(CitySelectControl.CityBean cityBean, List<RentWeekTime> weekTimes, List<SkillInfo> skillInfos) {
        uuid="";
        this.cityBean = cityBean;
        this.weekTimes = weekTimes;
        this.skillInfos = skillInfos;
    }
}
