/*
 * Gson model for one server SOS contact; getSosContacts converts it into the stored SosContact.
 */
package com.cyrafen.user.model.web;

import com.cyrafen.user.database.entitiy.SosContact;
import com.google.gson.annotations.SerializedName;

/**
 * One SOS contact as the server sends it.
 */
public class SosContactsItem {
    @SerializedName("contact_id")
    private int contactId;

    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("is_call")
    private boolean isCall;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Builds a new contact on each call, copying contact_id through setId and is_call into
     * callUser; isAdd stays false.
     */
    public SosContact getSosContacts() {
        SosContact contact = new SosContact(contactName, imageUrl, phoneNo, isCall);
        contact.setId(contactId);
        return contact;
    }
}
