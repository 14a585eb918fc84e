package com.hn.d.valley.main.message.session;

import com.hn.d.valley.R;

/**
 * A command item shown as "下单" with the rent icon. Tapping it does nothing here.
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
    }
}
