/*
 * Declares the Room operations on the woman_safety_model table: reads of all rows as a snapshot or
 * as LiveData, a lookup by article_id, replace-on-conflict inserts, deletes and updates by entity,
 * and a delete of all rows.
 */
package com.cyrafen.user.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyrafen.user.database.entitiy.WomanSafetyModel;

import java.util.List;

@Dao
public interface WomanSafetyDao {


    @Query("SELECT * FROM woman_safety_model")
    List<WomanSafetyModel> getAllWomanSafetyModelsNoObserver();

    @Query("SELECT * FROM woman_safety_model")
    LiveData<List<WomanSafetyModel>> getAllWomanSafetyModels();


    /**
     * Returns a list, so no match gives an empty list rather than null.
     */
    @Query("SELECT * FROM woman_safety_model where article_id=:articleId")
    List<WomanSafetyModel> getWomanSafetyModel(String articleId);


    /**
     * REPLACE removes a row that conflicts on a unique key and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WomanSafetyModel... womanSafetyModel);

    @Delete
    void delete(WomanSafetyModel... womanSafetyModel);

    @Query("DELETE FROM woman_safety_model")
    void clearData();


    @Update
    void update(WomanSafetyModel... womanSafetyModel);
}
