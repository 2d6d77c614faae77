package com.cyrafen.user.model.web;

import com.google.gson.annotations.SerializedName;

/**
 * The newest version code the server knows, as numeric text.
 */
public class AppVersionModel {
    @SerializedName("app_version")
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }
}
