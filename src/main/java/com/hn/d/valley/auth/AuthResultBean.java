package com.hn.d.valley.auth;

/**
 * The answer of the open platform: the app (name, logo, the permission text pm, has_auth 1 already
 * authorized) and, after authorizing, the user it is for (avatar, username, open_id, token).
 */
public class AuthResultBean {

    private String name;
    private String logo;
    private String pm;
    private int has_auth;
    private String avatar;
    private String username;
    private String open_id;
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public int getHas_auth() {
        return has_auth;
    }

    public void setHas_auth(int has_auth) {
        this.has_auth = has_auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
