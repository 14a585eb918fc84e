/*
 * Declares the getter and setter pairs through which a stored voice status record's title, image
 * path and voice path strings are read and written.
 */
package io.realm;

public interface com_hn_d_valley_control_VoiceStatusInfoRealmProxyInterface {
    public String realmGet$voiceTitle();
    public void realmSet$voiceTitle(String value);
    public String realmGet$voiceImagePath();
    public void realmSet$voiceImagePath(String value);
    public String realmGet$voicePath();
    public void realmSet$voicePath(String value);
}
