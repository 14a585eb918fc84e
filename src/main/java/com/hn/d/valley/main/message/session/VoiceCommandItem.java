package com.hn.d.valley.main.message.session;

/**
 * Tapping it runs only the base click behaviour.
 */
public class VoiceCommandItem extends CommandItemInfo {
    public VoiceCommandItem(int icon, String text) {
        super(icon, text);
    }

    @Override
    protected void onClick() {
        super.onClick();
    }
}
