/*
 * Declares Room access to the user table: batch insert, update and delete of UserModel entities,
 * reads of all rows or of rows matching one authKey (each as LiveData or as a direct list), and
 * clearing the table.
 */
package com.cyrafen.user.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyrafen.user.database.entitiy.UserModel;

import java.util.List;

@Dao
public interface UserModelDao {
    /**
     * REPLACE overwrites a conflicting existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserModel... UsersModel);
    @Update
    void update(UserModel... UsersModel);
    @Delete
    void delete(UserModel... UsersModel);
    @Query("SELECT * FROM user")
    LiveData<List<UserModel>> getAllUserModels();
    @Query("SELECT * FROM user")
    List<UserModel> getAllUserModelsNoObserver();
    @Query("SELECT * FROM user where authKey=:authKey")
    LiveData<List<UserModel>> getUserModelLiveData(String authKey);
    @Query("SELECT * FROM user where authKey=:authKey")
    List<UserModel> getUserModel(String authKey);
    @Query("DELETE FROM user")
    void clearData();
}
