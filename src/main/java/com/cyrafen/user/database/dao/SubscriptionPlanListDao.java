/*
 * Declares the operations on the subscription_plan table: inserts that replace a clashing row,
 * deletes and updates by entity key, and a full wipe. It also offers an observable read of every
 * plan that refreshes on table changes, a one-time read on the calling thread, and a lookup by
 * planId.
 */
package com.cyrafen.user.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyrafen.user.database.entitiy.SubscriptionPlan;

import java.util.List;

@Dao
public interface SubscriptionPlanListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SubscriptionPlan... plan);

    @Delete
    void delete(SubscriptionPlan... plan);

    @Update
    void update(SubscriptionPlan... plan);

    @Query("DELETE FROM subscription_plan")
    void clearData();

    @Query("SELECT * FROM subscription_plan")
    LiveData<List<SubscriptionPlan>> getAllPlanLists();


    @Query("SELECT * FROM subscription_plan")
    List<SubscriptionPlan> getAllPlanListsNoObserver();

    /**
     * Returns a list, which is empty when no plan has that id.
     */
    @Query("SELECT * FROM subscription_plan where planId=:planId")
    List<SubscriptionPlan> getPlanList(int planId);

}
