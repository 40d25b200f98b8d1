package com.taltalia.eye.account.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account on its way through registration or a password reset: its name (e-mail address or
 * phone number with country code), the password chosen and the address the code goes to.
 */
public class UserCard implements Parcelable {
    private String account;
    private String password;
    private String email;

    public UserCard(String account) {
        this(account, null);
    }

    public UserCard(String account, String password) {
        this.account = account;
        this.password = password;
    }

    protected UserCard(Parcel in) {
        account = in.readString();
        password = in.readString();
        email = in.readString();
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCard> CREATOR = new Creator<UserCard>() {
        @Override
        public UserCard createFromParcel(Parcel in) {
            return new UserCard(in);
        }

        @Override
        public UserCard[] newArray(int size) {
            return new UserCard[size];
        }
    };
}
