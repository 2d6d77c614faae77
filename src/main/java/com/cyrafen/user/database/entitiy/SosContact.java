/*
 * Room entity for the sos_contacts table, keyed by phone number, so two contacts with the same
 * number share one row. Room builds rows through the constructor, whose parameter names match the
 * fields, and fills id through setId. Name, image and number are fixed once built; only id and
 * callUser can change afterwards.
 */
package com.cyrafen.user.database.entitiy;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * An SOS contact, one row per phone number. The "add" tile of the home list is a SosContact with
 * isAdd set; that flag is not stored.
 */
@Entity(tableName = "sos_contacts")
public class SosContact {
    /**
     * Stored in the _id column but not the key; SosContactsItem fills it from the server's
     * contact_id.
     */
    @ColumnInfo(name = "_id")
    private int id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "image_url")
    private String imageUrl;

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    @ColumnInfo(name = "is_call_user")
    private boolean callUser;

    /**
     * Because Room skips this field, contacts read back from the table always have it false.
     */
    @Ignore
    private boolean isAdd;

    public SosContact(String name, String imageUrl, @NonNull String phoneNumber, boolean callUser) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.phoneNumber = phoneNumber;
        this.callUser = callUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isCallUser() {
        return callUser;
    }

    public void setCallUser(boolean callUser) {
        this.callUser = callUser;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
