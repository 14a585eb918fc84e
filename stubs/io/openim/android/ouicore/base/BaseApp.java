/*
 * Stand-in for OpenIM ouicore's BaseApp (the ouicore module is not served): the IM login
 * certificate of the signed-in user (its imToken), set by the agent's login.
 */
package io.openim.android.ouicore.base;

public class BaseApp {

    public static class LoginCertificate {
        public String userID;
        public String imToken;
    }

    private static final BaseApp INSTANCE = new BaseApp();

    public LoginCertificate loginCertificate = new LoginCertificate();

    public static BaseApp inst() {
        return INSTANCE;
    }
}
