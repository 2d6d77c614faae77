/*
 * Room entity for the message_history table that Gson also fills from the server's JSON: the
 * SerializedName keys name the server fields, while Room uses the field names as columns. The
 * created_at text is the primary key, so two alerts with the same creation time map to one row.
 */
package com.cyrafen.user.database.entitiy;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One SOS alert the server recorded.
 */
@Entity(tableName = "message_history")
public class SosMessageHistory {
    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("action_type")
    private String actionType;

    /**
     * Initialized so the non-null key holds a value even when the JSON carries no created_at.
     */
    @NonNull
    @PrimaryKey
    @SerializedName("created_at")
    private String createdAt = "";

    @SerializedName("message")
    private String message;

    @SerializedName("contact_number")
    private String contactNumber;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @NonNull
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(@NonNull String createdAt) {
        this.createdAt = createdAt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
