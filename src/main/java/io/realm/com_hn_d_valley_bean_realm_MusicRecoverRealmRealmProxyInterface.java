/*
 * Declares the same eleven String getter and setter pairs, in the same order, as the MusicRealm
 * interface. The two interfaces share no type, so a value of one cannot be used where the other is
 * expected.
 */
package io.realm;

public interface com_hn_d_valley_bean_realm_MusicRecoverRealmRealmProxyInterface {
    public String realmGet$signer();
    public void realmSet$signer(String value);
    public String realmGet$thumb();
    public void realmSet$thumb(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$mp3();
    public void realmSet$mp3(String value);
    public String realmGet$singer();
    public void realmSet$singer(String value);
    public String realmGet$lyric();
    public void realmSet$lyric(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$album();
    public void realmSet$album(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$song_id();
    public void realmSet$song_id(String value);
}
