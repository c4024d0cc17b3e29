package com.tordadex.findn.data.entity.ServerEntity;

/**
 * The account returned by a login, in the order AppConfig.login takes it.
 */
public class LoginResponse {
    /**
     * There are no setters; the fields are filled from the reply, and any field missing from the
     * reply stays null.
     */
    private String name;
    private String email;
    private String token;
    private String loginType;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getLoginType() {
        return loginType;
    }
}
