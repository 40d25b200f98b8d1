// Stand-in for the maker's SDK: a token the app hands to a third-party login (made from the cloud's token).
package com.taltalia.publico.entity;

public class QvUserToken {
    private String token;
    private String randomCode;
    private String password;

    public QvUserToken(String token, String randomCode, String password) {
        this.token = token;
        this.randomCode = randomCode;
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public String getPassword() {
        return password;
    }
}
