/*
 * Applies the stored language, the current skin and its theme before the base activity is created,
 * so views inflated during creation use them.
 */
package com.hn.d.valley.base;

import android.os.Bundle;

import com.angcyo.uiview.base.UILayoutActivity;
import com.angcyo.uiview.skin.SkinHelper;
import com.hn.d.valley.base.constant.Constant;
import com.hn.d.valley.skin.SkinUtils;
import com.orhanobut.hawk.Hawk;

public abstract class BaseActivity extends UILayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language setting defaults to 1 when nothing is stored.
        Param.changeLang(Hawk.get(Constant.LANG, 1));
        SkinHelper.setSkin(SkinUtils.getSkin(this));
        setTheme(SkinUtils.getSkinStyle());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
