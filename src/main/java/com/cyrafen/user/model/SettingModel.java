/*
 * Immutable pairing of a setting's display name with the Activity class it opens, built through a
 * nested Builder and parcelable so it can be passed in an Intent or Bundle. The class reference is
 * written with writeSerializable, which works because Class implements Serializable.
 */
package com.cyrafen.user.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SettingModel implements Parcelable {

    public static final Parcelable.Creator<SettingModel> CREATOR = new Parcelable.Creator<SettingModel>() {
        @Override
        public SettingModel createFromParcel(Parcel source) {
            return new SettingModel(source);
        }

        @Override
        public SettingModel[] newArray(int size) {
            return new SettingModel[size];
        }
    };
    private final String name;
    private final Class<? extends Activity> openActivityClass;

    private SettingModel(Builder builder) {
        name = builder.name;
        openActivityClass = builder.openActivityClass;
    }

    /**
     * Reads in writeToParcel's order, name then class; the class comes back through Java
     * deserialization and is cast to the generic Class type.
     */
    protected SettingModel(Parcel in) {
        this.name = in.readString();
        this.openActivityClass = (Class<? extends Activity>) in.readSerializable();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public Class<? extends Activity> getOpenActivityClass() {
        return openActivityClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeSerializable(this.openActivityClass);
    }

    public static class Builder {
        private String name;
        private Class<? extends Activity> openActivityClass;

        public Builder() {
        }

        /**
         * Starts from an existing model's values, so a copy can be changed field by field and
         * rebuilt.
         */
        public Builder(SettingModel parameters) {
            name = parameters.name;
            openActivityClass = parameters.openActivityClass;
        }

        /**
         * Merges another model over this builder: only a non-empty name and a non-null class
         * replace the current values, and a null model changes nothing. Example: with builder name
         * Home, overlaying a model with an empty name and class Foo gives Home with Foo.
         */
        public Builder overlay(SettingModel result) {
            if (result == null) return this;

            if (!TextUtils.isEmpty(result.getName())) {
                name = result.getName();
            }
            if (result.getOpenActivityClass() != null) {
                openActivityClass = result.getOpenActivityClass();
            }

            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder openActivityClass(Class<? extends Activity> openActivityClass) {
            this.openActivityClass = openActivityClass;
            return this;
        }

        public SettingModel build() {
            return new SettingModel(this);
        }
    }
}
