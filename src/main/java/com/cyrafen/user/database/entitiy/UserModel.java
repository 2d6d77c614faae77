/*
 * Room entity for the user table that Gson also fills from the server's user JSON; the auth key is
 * the primary key, so each auth key has one stored row. Only the subscription flag can change
 * after construction, through setIsSubscribed. The two boolean checks compare that flag with the
 * constants below.
 */
package com.cyrafen.user.database.entitiy;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as the server sends it. isSubscribed is "1" for a subscriber and "2" for a
 * free user; any other value has no access.
 */
@Entity(tableName = "user")
public class UserModel {
    /**
     * Compared with equals, so the flag must match the text exactly; for example "01" or " 1"
     * counts as neither value.
     */
    public static final String SUBSCRIBED = "1";
    public static final String FREE_USER = "2";

    @SerializedName("image")
    private String image;
    @SerializedName("address")
    private String address;
    @SerializedName("last_login")
    private String lastLogin;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("expire_date")
    private String expireDate;
    @SerializedName("created_at")
    private String createdAt;
    @NonNull
    @PrimaryKey
    @SerializedName("auth_key")
    private String authKey;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("email")
    private String email;
    @SerializedName("longitude")
    private String longitude;

    /**
     * The parameter order differs from the field order: authKey comes seventh and expireDate,
     * createdAt and isSubscribed come last, so callers passing values by position must follow this
     * list.
     */
    public UserModel(String image, String address, String lastLogin, String latitude, String mobileNo,
                     String lastName, @NonNull String authKey, String firstName, String email,
                     String longitude, String expireDate, String createdAt, String isSubscribed) {
        this.image = image;
        this.address = address;
        this.lastLogin = lastLogin;
        this.latitude = latitude;
        this.mobileNo = mobileNo;
        this.lastName = lastName;
        this.authKey = authKey;
        this.firstName = firstName;
        this.email = email;
        this.longitude = longitude;
        this.expireDate = expireDate;
        this.createdAt = createdAt;
        this.isSubscribed = isSubscribed;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getLastName() {
        return lastName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @NonNull
    public String getAuthKey() {
        return authKey;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getEmail() {
        return email;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Calls equals on the constant, so a null flag gives false instead of throwing. With "1" this
     * returns true and isFreeUser false; with "2" the reverse; with null or any other text both
     * return false.
     */
    public boolean getIsSubscribedOFreeUser() {
        return SUBSCRIBED.equals(isSubscribed);
    }

    public boolean isFreeUser() {
        return FREE_USER.equals(isSubscribed);
    }
}
