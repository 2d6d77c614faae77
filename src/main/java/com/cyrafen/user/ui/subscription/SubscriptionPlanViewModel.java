/*
 * Exposes the stored plan list as LiveData to the subscription screen. The query runs once when
 * the ViewModel is created, so the same LiveData survives activity recreation and keeps updating
 * as the plan table changes.
 */
package com.cyrafen.user.ui.subscription;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.database.entitiy.SubscriptionPlan;

import java.util.List;

public class SubscriptionPlanViewModel extends ViewModel {

    LiveData<List<SubscriptionPlan>> subscListLiveData;

    public SubscriptionPlanViewModel() {
        // Kept in a field so every call to the getter returns this one LiveData instead of
        // starting a new query.
        subscListLiveData = DataBaseRepository.getPlanListDao().getAllPlanLists();
    }

    public LiveData<List<SubscriptionPlan>> getSubscListLiveData() {
        return subscListLiveData;
    }


}
