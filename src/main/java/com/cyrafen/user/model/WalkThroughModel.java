/*
 * Mutable data for one walkthrough page, holding a title and body text plus three int fields named
 * for a background colour and two images, passed between components as a Parcelable. The
 * constructor, the setters and parcel reading all fill the same five fields, and the parcel holds
 * them in a fixed order.
 */
package com.cyrafen.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalkThroughModel implements Parcelable {
    private String contentTitle, contentData;
    /**
     * Stored and parcelled as raw ints; nothing here checks what they refer to.
     */
    private int colorBackground, imgRoundedBackground, imgContentIcon;

    /**
     * Every field is set here, and there is no no-argument constructor, so a model always starts
     * with all five values.
     */
    public WalkThroughModel(String contentTitle, String contentData, int colorBackground, int imgRoundedBackground, int imgContentIcon) {
        this.contentTitle = contentTitle;
        this.contentData = contentData;
        this.colorBackground = colorBackground;
        this.imgRoundedBackground = imgRoundedBackground;
        this.imgContentIcon = imgContentIcon;
    }

    /**
     * Reads two strings, then three ints, in the order writeToParcel writes them; a mismatch would
     * misplace values silently, since the ints carry no tags.
     */
    protected WalkThroughModel(Parcel in) {
        contentTitle = in.readString();
        contentData = in.readString();
        colorBackground = in.readInt();
        imgRoundedBackground = in.readInt();
        imgContentIcon = in.readInt();
    }

    public static final Creator<WalkThroughModel> CREATOR = new Creator<WalkThroughModel>() {
        @Override
        public WalkThroughModel createFromParcel(Parcel in) {
            return new WalkThroughModel(in);
        }

        @Override
        public WalkThroughModel[] newArray(int size) {
            return new WalkThroughModel[size];
        }
    };

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentData() {
        return contentData;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
    }

    public int getImgRoundedBackground() {
        return imgRoundedBackground;
    }

    public void setImgRoundedBackground(int imgRoundedBackground) {
        this.imgRoundedBackground = imgRoundedBackground;
    }

    public int getImgContentIcon() {
        return imgContentIcon;
    }

    public void setImgContentIcon(int imgContentIcon) {
        this.imgContentIcon = imgContentIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout that the protected constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentTitle);
        dest.writeString(contentData);
        dest.writeInt(colorBackground);
        dest.writeInt(imgRoundedBackground);
        dest.writeInt(imgContentIcon);
    }
}
