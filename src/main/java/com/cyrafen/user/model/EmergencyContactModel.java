/*
 * Holds one emergency contact's name and phone number and lets it travel between Android
 * components as a Parcelable, written and read as two strings.
 */
package com.cyrafen.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmergencyContactModel implements Parcelable {
    String phoneNumber,displayName;

    public static final Creator<EmergencyContactModel> CREATOR = new Creator<EmergencyContactModel>() {
        @Override
        public EmergencyContactModel createFromParcel(Parcel in) {
            return new EmergencyContactModel(in);
        }

        @Override
        public EmergencyContactModel[] newArray(int size) {
            return new EmergencyContactModel[size];
        }
    };

    public EmergencyContactModel() {
    }
    /**
     * Arguments come name first and number second, the reverse of the parcel order, so callers
     * must not swap them.
     */
    public EmergencyContactModel(String displayName,String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.displayName = displayName;
    }

    /**
     * Reads in the order writeToParcel writes, number then name; changing either side alone swaps
     * the two fields.
     */
    protected EmergencyContactModel(Parcel in) {
        phoneNumber = in.readString();
        displayName = in.readString();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(displayName);
    }
}
