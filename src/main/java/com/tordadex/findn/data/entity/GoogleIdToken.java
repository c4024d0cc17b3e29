/*
 * Holds four string values (sub, email, azp and aud) behind getters and setters, with no parsing
 * or validation of any of them.
 */
package com.tordadex.findn.data.entity;

public class GoogleIdToken {

    private String sub;
    private String email;
    private String azp;
    private String aud;

    public String getAud() {
        return aud;
    }

    public String getAzp() {
        return azp;
    }

    public String getEmail() {
        return email;
    }

    public String getSub() {
        return sub;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public void setAzp(String azp) {
        this.azp = azp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    @Override
    public String toString() {
        // Prints all four fields, email included, so logging this object writes that address out.
        // An unset field appears as the text null.
        return "GoogleIdToken{" +
                "sub='" + sub + '\'' +
                ", email='" + email + '\'' +
                ", azp='" + azp + '\'' +
                ", aud='" + aud + '\'' +
                '}';
    }
}
