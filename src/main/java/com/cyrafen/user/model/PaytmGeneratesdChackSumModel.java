/*
 * Plain data holder that Gson maps to and from a JSON object of payment request fields, one string
 * per key, using the @SerializedName names declared at the bottom. Gson reads and writes the
 * private fields directly, not through the accessors. With no declared constructor, each field
 * stays null until a setter or parsing fills it.
 */
package com.cyrafen.user.model;

import com.google.gson.annotations.SerializedName;

public class PaytmGeneratesdChackSumModel {

    public String getCUSTID() {
        return cUSTID;
    }

    public void setCUSTID(String cUSTID) {
        this.cUSTID = cUSTID;
    }

    public String getMOBILENO() {
        return mOBILENO;
    }

    public void setMOBILENO(String mOBILENO) {
        this.mOBILENO = mOBILENO;
    }

    public String getCHECKSUM() {
        return cHECKSUM;
    }

    public void setCHECKSUM(String cHECKSUM) {
        this.cHECKSUM = cHECKSUM;
    }

    public String getCHANNELID() {
        return cHANNELID;
    }

    public void setCHANNELID(String cHANNELID) {
        this.cHANNELID = cHANNELID;
    }

    public String getORDERID() {
        return oRDERID;
    }

    public void setORDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    public String getTXNAMOUNT() {
        return tXNAMOUNT;
    }

    public void setTXNAMOUNT(String tXNAMOUNT) {
        this.tXNAMOUNT = tXNAMOUNT;
    }

    public String getCALLBACKURL() {
        return cALLBACKURL;
    }

    public void setCALLBACKURL(String cALLBACKURL) {
        this.cALLBACKURL = cALLBACKURL;
    }

    /**
     * The getter and setter are named MID while the field is lowercase mid; the JSON key still
     * comes from the field's annotation.
     */
    public String getMID() {
        return mid;
    }

    public void setMID(String mid) {
        this.mid = mid;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public String getINDUSTRYTYPEID() {
        return iNDUSTRYTYPEID;
    }

    public void setINDUSTRYTYPEID(String iNDUSTRYTYPEID) {
        this.iNDUSTRYTYPEID = iNDUSTRYTYPEID;
    }

    public String getWEBSITE() {
        return wEBSITE;
    }

    public void setWEBSITE(String wEBSITE) {
        this.wEBSITE = wEBSITE;
    }

    /**
     * Builds a debug string of all eleven fields; its labels are not the JSON keys, so the
     * checksum, for example, prints as cHECKSUM but is serialized as CHECKSUMHASH.
     */
    @Override
    public String toString() {
        return
                "PaytmGeneratesdChackSumModel{" +
                        "cUST_ID = '" + cUSTID + '\'' +
                        ",mOBILE_NO = '" + mOBILENO + '\'' +
                        ",cHECKSUM = '" + cHECKSUM + '\'' +
                        ",cHANNEL_ID = '" + cHANNELID + '\'' +
                        ",oRDER_ID = '" + oRDERID + '\'' +
                        ",tXN_AMOUNT = '" + tXNAMOUNT + '\'' +
                        ",cALLBACK_URL = '" + cALLBACKURL + '\'' +
                        ",mID = '" + mid + '\'' +
                        ",eMAIL = '" + eMAIL + '\'' +
                        ",iNDUSTRY_TYPE_ID = '" + iNDUSTRYTYPEID + '\'' +
                        ",wEBSITE = '" + wEBSITE + '\'' +
                        "}";
    }


    /**
     * Each annotation fixes the JSON key, so a field may be renamed freely, while editing the
     * quoted key changes what Gson reads and writes.
     */
    @SerializedName("CUST_ID")
    private String cUSTID;

    @SerializedName("MOBILE_NO")
    private String mOBILENO;

    /**
     * The key differs from the field name: the JSON key CHECKSUMHASH fills cHECKSUM.
     */
    @SerializedName("CHECKSUMHASH")
    private String cHECKSUM;

    @SerializedName("CHANNEL_ID")
    private String cHANNELID;

    @SerializedName("ORDER_ID")
    private String oRDERID;

    /**
     * The amount is held as a string, so Gson keeps it exactly as received, with no number parsing
     * or rounding.
     */
    @SerializedName("TXN_AMOUNT")
    private String tXNAMOUNT;

    @SerializedName("CALLBACK_URL")
    private String cALLBACKURL;

    @SerializedName("MID")
    private String mid;

    @SerializedName("EMAIL")
    private String eMAIL;

    @SerializedName("INDUSTRY_TYPE_ID")
    private String iNDUSTRYTYPEID;

    @SerializedName("WEBSITE")
    private String wEBSITE;
}
