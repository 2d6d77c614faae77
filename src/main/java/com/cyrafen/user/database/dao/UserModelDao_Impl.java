/*
 * Stores and reads UserModel objects in the user table of a Room database, keeping every field as
 * a text column. The constructor builds an insert-or-replace adapter, a delete-by-authKey adapter,
 * an update-by-authKey adapter and a shared statement that empties the table. Each write method
 * runs inside a transaction, so a batch is either written in full or not at all. Reads run SELECT
 * queries and turn each cursor row into a UserModel through the same column lookups. The two
 * LiveData reads keep their query object alive and run it again whenever the invalidation tracker
 * reports a change to the user table.
 */
package com.cyrafen.user.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.cyrafen.user.database.entitiy.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Suppresses unchecked warnings because the adapter fields below are declared with raw types while
 * the instances built in the constructor are parameterized with UserModel.
 */
@SuppressWarnings("unchecked")
public class UserModelDao_Impl implements UserModelDao {
  /**
   * Database that every statement and query runs against; it also supplies the transactions and
   * the invalidation tracker that the LiveData queries subscribe to.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserModel;

  /**
   * Matches rows by the entity's authKey alone; the other fields of the passed object play no part
   * in a delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserModel;

  /**
   * Rewrites all thirteen columns of the row whose authKey equals the object's authKey.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserModel;

  /**
   * Statement that deletes every row of the user table; clearData acquires it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public UserModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes a row that would break a uniqueness constraint
        // and then inserts the new one, so the insert does not fail. The column list fixes the
        // placeholder order that bind must follow: image is 1, authKey is 9 and longitude is 13.
        return "INSERT OR REPLACE INTO `user`(`image`,`address`,`lastLogin`,`latitude`,`mobileNo`,`lastName`,`expireDate`,`createdAt`,`authKey`,`firstName`,`isSubscribed`,`email`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Each getter is checked for null so that a missing field is stored as SQL NULL instead of
        // being passed to bindString. Slot n must match the nth column named in createQuery.
        if (value.getImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImage());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getLastLogin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastLogin());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLatitude());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileNo());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpireDate());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getAuthKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthKey());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstName());
        }
        if (value.getIsSubscribed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsSubscribed());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitude());
        }
      }
    };
    this.__deletionAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Only authKey is compared, so two objects with the same key delete the same row.
        return "DELETE FROM `user` WHERE `authKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // A null key binds NULL, and the condition authKey = NULL is never true in SQL, so nothing
        // is deleted for that object.
        if (value.getAuthKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthKey());
        }
      }
    };
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation throws and undoes this statement. Inside
        // update() the exception also skips setTransactionSuccessful, so the whole batch rolls
        // back. There are fourteen placeholders: thirteen SET values in column order, then the
        // WHERE key.
        return "UPDATE OR ABORT `user` SET `image` = ?,`address` = ?,`lastLogin` = ?,`latitude` = ?,`mobileNo` = ?,`lastName` = ?,`expireDate` = ?,`createdAt` = ?,`authKey` = ?,`firstName` = ?,`isSubscribed` = ?,`email` = ?,`longitude` = ? WHERE `authKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        if (value.getImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImage());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getLastLogin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastLogin());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLatitude());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileNo());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpireDate());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        // Slot 9 writes the authKey column. Slot 14 below selects the row, and both come from the
        // same getter. The update therefore always targets the row that already holds this
        // object's key and cannot move a row to a different key.
        if (value.getAuthKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthKey());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstName());
        }
        if (value.getIsSubscribed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsSubscribed());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitude());
        }
        // With a null key the WHERE clause matches no row and nothing changes.
        if (value.getAuthKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuthKey());
        }
      }
    };
    // Built once and shared: acquire() hands out the compiled statement and release() returns it
    // so it can be used again.
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of user is removed whatever its key.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * Inserts all given models in one transaction. If any bind or insert throws, endTransaction runs
   * without the success flag and every row from this call is rolled back.
   */
  @Override
  public void insert(UserModel... userModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(userModels);
      // Success is marked only after every row is written. endTransaction in the finally block
      // then commits, or rolls back if this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete statement once per model inside one transaction. Models whose authKey matches
   * no row are passed over without error.
   */
  @Override
  public void delete(UserModel... userModels) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserModel.handleMultiple(userModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Copies each model's fields onto the row with the same authKey, all in one transaction.
   */
  @Override
  public void update(UserModel... userModels) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUserModel.handleMultiple(userModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  /**
   * Returns LiveData that loads every row of user and loads it again whenever the user table
   * changes. The query runs in compute, not on the calling thread.
   */
  @Override
  public LiveData<List<UserModel>> getAllUserModels() {
    final String _sql = "SELECT * FROM user";
    // There are no bind arguments. The query object is not released here because compute uses it
    // again on every reload; finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UserModel>>() {
      // Created on the first compute and kept, so later computes do not register a second
      // observer.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserModel> compute() {
        if (_observer == null) {
          // Watches only the user table. Any write to it calls invalidate(), which schedules
          // compute to run again.
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not hold this LiveData; the
          // _observer field is what keeps the observer reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, so the loop does not depend on
          // the table's column order. A missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("lastLogin");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("mobileNo");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("authKey");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          // The list is sized to the row count. An empty table gives an empty list, not null.
          final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserModel _item;
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpLastLogin;
            _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpMobileNo;
            _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpAuthKey;
            _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpIsSubscribed;
            _tmpIsSubscribed = _cursor.getString(_cursorIndexOfIsSubscribed);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            // Arguments follow the UserModel constructor's order, not the column order. For
            // example, authKey is the seventh argument but the ninth column, and expireDate,
            // createdAt and isSubscribed come last. A change to either order must keep the two in
            // step.
            _item = new UserModel(_tmpImage, _tmpAddress, _tmpLastLogin, _tmpLatitude, _tmpMobileNo, _tmpLastName, _tmpAuthKey, _tmpFirstName, _tmpEmail, _tmpLongitude, _tmpExpireDate, _tmpCreatedAt, _tmpIsSubscribed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, even when mapping throws, while the query
          // object stays for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object when this computable is collected, because nothing else owns
        // it for the LiveData's lifetime.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same query as getAllUserModels, but it runs once on the calling thread with no change
   * tracking, so the result is a snapshot.
   */
  @Override
  public List<UserModel> getAllUserModelsNoObserver() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("lastLogin");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("mobileNo");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("authKey");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserModel _item;
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpLastLogin;
        _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpMobileNo;
        _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpAuthKey;
        _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpIsSubscribed;
        _tmpIsSubscribed = _cursor.getString(_cursorIndexOfIsSubscribed);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item = new UserModel(_tmpImage, _tmpAddress, _tmpLastLogin, _tmpLatitude, _tmpMobileNo, _tmpLastName, _tmpAuthKey, _tmpFirstName, _tmpEmail, _tmpLongitude, _tmpExpireDate, _tmpCreatedAt, _tmpIsSubscribed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use because, unlike in the LiveData variants, nothing runs this query
      // again.
      _statement.release();
    }
  }

  /**
   * Returns every row whose authKey equals the argument as a list, so there may be zero or several
   * matches. A null argument binds NULL, and authKey=NULL matches nothing, which gives an empty
   * list.
   */
  @Override
  public List<UserModel> getUserModel(String authKey) {
    final String _sql = "SELECT * FROM user where authKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (authKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, authKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("lastLogin");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("mobileNo");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("authKey");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserModel _item;
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpLastLogin;
        _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpMobileNo;
        _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpAuthKey;
        _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpIsSubscribed;
        _tmpIsSubscribed = _cursor.getString(_cursorIndexOfIsSubscribed);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item = new UserModel(_tmpImage, _tmpAddress, _tmpLastLogin, _tmpLatitude, _tmpMobileNo, _tmpLastName, _tmpAuthKey, _tmpFirstName, _tmpEmail, _tmpLongitude, _tmpExpireDate, _tmpCreatedAt, _tmpIsSubscribed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getUserModel. The key is bound once here and stays fixed. The list reloads
   * after any change to the user table, including changes to rows with other keys.
   */
  @Override
  public LiveData<List<UserModel>> getUserModelLiveData(String authKey) {
    final String _sql = "SELECT * FROM user where authKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (authKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, authKey);
    }
    return new ComputableLiveData<List<UserModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound query object again on every invalidation, which is why it must stay
        // unreleased until finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("lastLogin");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("mobileNo");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("authKey");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserModel _item;
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpLastLogin;
            _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpMobileNo;
            _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpAuthKey;
            _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpIsSubscribed;
            _tmpIsSubscribed = _cursor.getString(_cursorIndexOfIsSubscribed);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _item = new UserModel(_tmpImage, _tmpAddress, _tmpLastLogin, _tmpLatitude, _tmpMobileNo, _tmpLastName, _tmpAuthKey, _tmpFirstName, _tmpEmail, _tmpLongitude, _tmpExpireDate, _tmpCreatedAt, _tmpIsSubscribed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
