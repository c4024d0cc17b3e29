/*
 * Holds one signed-in account as four mutable strings. The constructor sets them and each has its
 * own getter and setter. Nothing here checks them, so any may be null or empty.
 */
package com.tordadex.findn.data.entity;

/**
 * The logged-in user held by AppConfig; an empty email means nobody is logged in.
 */
public class User {
    private String name;
    private String email;
    /**
     * Stored and returned exactly as given; nothing here checks or refreshes it.
     */
    private String token;
    /**
     * Free text; nothing in this class limits it to a set of sign-in providers.
     */
    private String loginType;

    public User(String name, String email, String token, String loginType) {
        this.name = name;
        this.email = email;
        this.token = token;
        this.loginType = loginType;
    }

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

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
