/*
 * Declares the operations on the message_history table: inserts from an array or a List that
 * replace a clashing row, deletes and updates matched by entity key, and a full wipe. Every row
 * can be read either as observable LiveData that refreshes on table changes or as a one-time list
 * on the calling thread.
 */
package com.cyrafen.user.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyrafen.user.database.entitiy.SosMessageHistory;

import java.util.List;

@Dao
public interface SosMessageHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SosMessageHistory... messageHistories);

    /**
     * Has the same replace behaviour as the array overload, for callers that already hold a List.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SosMessageHistory> messageHistories);

    @Delete
    void delete(SosMessageHistory... messageHistories);

    @Update
    void update(SosMessageHistory... messageHistories);

    @Query("DELETE FROM message_history")
    void clearData();

    @Query("SELECT * FROM message_history")
    LiveData<List<SosMessageHistory>> getAllSosMessageHistorys();

    @Query("SELECT * FROM message_history")
    List<SosMessageHistory> getAllSosMessageHistorysNoObserver();

}
