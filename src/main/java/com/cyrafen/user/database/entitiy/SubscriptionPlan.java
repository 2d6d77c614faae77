/*
 * Room entity for the subscription_plan table, filled by Gson from the server's plan JSON and
 * keyed by plan_id. Every value, price included, is kept as text exactly as received.
 * getSubscriptionModel turns a plan into the card model the screen shows.
 */
package com.cyrafen.user.database.entitiy;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.cyrafen.user.model.SubscriptionModel;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription plan from the server.
 */
@Entity(tableName = "subscription_plan")
public class SubscriptionPlan {
    @SerializedName("plan_validity")
    private String planValidity;

    @SerializedName("plan_price")
    private String planPrice;

    @SerializedName("plan_validity_timespan")
    private String planValidityTimespan;

    /**
     * Initialized so the non-null key has a value before Gson or setPlanId sets it; plans sharing
     * one plan_id share one row.
     */
    @NonNull
    @PrimaryKey
    @SerializedName("plan_id")
    private String planId = "";

    @SerializedName("plan_name")
    private String planName;

    @SerializedName("plan_description")
    private String planDescription;

    public String getPlanValidity() {
        return planValidity;
    }

    public void setPlanValidity(String planValidity) {
        this.planValidity = planValidity;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public void setPlanPrice(String planPrice) {
        this.planPrice = planPrice;
    }

    public String getPlanValidityTimespan() {
        return planValidityTimespan;
    }

    public void setPlanValidityTimespan(String planValidityTimespan) {
        this.planValidityTimespan = planValidityTimespan;
    }

    @NonNull
    public String getPlanId() {
        return planId;
    }

    public void setPlanId(@NonNull String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    /**
     * The card shown for this plan on the subscription screen.
     */
    public SubscriptionModel getSubscriptionModel() {
        // Builds a new model on each call from the current name, description and price only;
        // validity and its timespan are not on the card, and null values reach the builder
        // unchanged.
        return SubscriptionModel.builder()
                .title(planName)
                .des(planDescription)
                .price(planPrice)
                .build();
    }
}
