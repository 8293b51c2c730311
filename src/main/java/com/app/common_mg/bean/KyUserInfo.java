/*
 * Holds a logged-in user behind plain getters and setters. LoginDialog receives it as the data of
 * the server's login answer, saves it and passes it to the game's login callback.
 */
package com.app.common_mg.bean;

public class KyUserInfo {
    /**
     * LoginTest checks that this token matches UserInfoOperateUtil.getToken() after a guest login,
     * where Unity receives it as accessToken.
     */
    private String access_token;
    private String userId;
    private String userName;
    private String login_verify_sign;
    private String server_ts;
    private String country_code;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogin_verify_sign() {
        return login_verify_sign;
    }

    public void setLogin_verify_sign(String login_verify_sign) {
        this.login_verify_sign = login_verify_sign;
    }

    public String getServer_ts() {
        return server_ts;
    }

    public void setServer_ts(String server_ts) {
        this.server_ts = server_ts;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
