/*
 * Declares the operations on the sos_contacts table: inserts that replace a clashing row, deletes
 * and updates matched by entity key, a full wipe, and reads. getAllSosContacts returns an
 * observable list that refreshes when the table changes, while the other reads return a one-time
 * list on the calling thread.
 */
package com.cyrafen.user.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyrafen.user.database.entitiy.SosContact;

import java.util.List;

@Dao
public interface SosContactDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SosContact... sosContact);

    @Delete
    void delete(SosContact... sosContact);

    @Update
    void update(SosContact... sosContact);

    @Query("DELETE FROM sos_contacts")
    void clearData();

    @Query("SELECT * FROM sos_contacts")
    LiveData<List<SosContact>> getAllSosContacts();


    @Query("SELECT * FROM sos_contacts")
    List<SosContact> getAllSosContactsNoObserver();

    /**
     * Returns a list rather than one contact, and the list is empty when no row matches.
     */
    @Query("SELECT * FROM sos_contacts where phone_number=:phoneNumber")
    List<SosContact> getSosContact(String phoneNumber);

}
