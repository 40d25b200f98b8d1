// Stand-in for the maker's SDK: the signed-in cloud user.
package com.taltalia.qvweb.publico.entity;

public class QvUser {
    private String id;
    private String account;
    private String nick;
    private String pwd;
    /**
     * 1 for a visitor account made by the SDK, 0 for a registered one.
     */
    private int isGuest;
    /**
     * The cloud's session token: every account call carries it.
     */
    private String token;

    public QvUser(String id, String account, String nick, String pwd, int isGuest) {
        this.id = id;
        this.account = account;
        this.nick = nick;
        this.pwd = pwd;
        this.isGuest = isGuest;
    }

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
