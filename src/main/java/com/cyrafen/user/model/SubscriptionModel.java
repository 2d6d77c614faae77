/*
 * Immutable description of one subscription plan, made of a title, price, description, selection
 * flag and feature lines, created through a nested Builder and passed between components as a
 * Parcelable. A fresh Builder starts with four fixed feature lines, overlay merges another model
 * into a builder, and build copies the builder's fields into a new model. The feature list
 * reference passes from builder to model unchanged, so the two share one list object.
 */
package com.cyrafen.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionModel implements Parcelable {

    public static final Parcelable.Creator<SubscriptionModel> CREATOR = new Parcelable.Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel source) {
            return new SubscriptionModel(source);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };
    private final String title;
    private final String price;
    /**
     * Written to the parcel as one byte, 1 for true and 0 for false.
     */
    private final boolean isSelected;
    private final String des;
    private final List<String> featuresList;

    private SubscriptionModel(Builder builder) {
        title = builder.title;
        price = builder.price;
        isSelected = builder.isSelected;
        des = builder.des;
        // The list is not copied: mutating it through the builder or the model also changes every
        // model built from that builder.
        featuresList = builder.featuresList;
    }

    protected SubscriptionModel(Parcel in) {
        this.title = in.readString();
        this.price = in.readString();
        // Fields are read in exactly the order writeToParcel writes them; adding a field means
        // adding it at the same position on both sides.
        this.isSelected = in.readByte() != 0;
        this.des = in.readString();
        // Returns a new ArrayList, so a model rebuilt from a parcel no longer shares its list with
        // the sender; a null list written earlier comes back as null.
        this.featuresList = in.createStringArrayList();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public String getDes() {
        return des;
    }

    public List<String> getFeaturesList() {
        return featuresList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.des);
        dest.writeStringList(this.featuresList);
    }

    public static class Builder {
        private String title;
        private String price;
        private boolean isSelected;
        private String des;
        private List<String> featuresList;

        /**
         * Pre-fills four feature lines, so a model built without calling featuresList still lists
         * them; featuresList replaces them rather than appending.
         */
        public Builder() {
            this.featuresList = new ArrayList<>();
            this.featuresList.add("Application work in just power button press 3 times continues in lock.");
            this.featuresList.add("Emergency panic alert to near dear within seconds");
            this.featuresList.add("HELP SMS alerts");
            this.featuresList.add("Automatic Outgoing call in selected mobile no in panic situation.");
        }

        public Builder(SubscriptionModel parameters) {
            title = parameters.title;
            price = parameters.price;
            isSelected = parameters.isSelected;
            des = parameters.des;
            featuresList = parameters.featuresList;
        }

        /**
         * Empty strings and a null list leave the current values, but isSelected is always taken
         * from the other model, so overlaying a model whose flag is false clears a true flag.
         */
        public Builder overlay(SubscriptionModel result) {
            if (result == null) return this;

            if (!TextUtils.isEmpty(result.getTitle())) {
                title = result.getTitle();
            }
            if (!TextUtils.isEmpty(result.getPrice())) {
                price = result.getPrice();
            }
            isSelected = result.isIsSelected();
            if (!TextUtils.isEmpty(result.getDes())) {
                des = result.getDes();
            }
            if (result.getFeaturesList() != null) {
                featuresList = result.getFeaturesList();
            }

            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public Builder isSelected(boolean isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public Builder des(String des) {
            this.des = des;
            return this;
        }

        public Builder featuresList(List<String> featuresList) {
            this.featuresList = featuresList;
            return this;
        }

        public SubscriptionModel build() {
            return new SubscriptionModel(this);
        }
    }
}
