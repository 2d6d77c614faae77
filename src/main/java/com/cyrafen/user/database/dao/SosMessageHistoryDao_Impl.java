/*
 * Implements SosMessageHistoryDao on a RoomDatabase. Write methods bind the five string fields of
 * a SosMessageHistory into prepared statements inside a transaction. Read methods map every row of
 * message_history back into objects through a no-argument constructor and setters. Delete and
 * update locate rows by createdAt, so that string serves as the row key. The LiveData read
 * registers a table observer on its first computation and recomputes on each invalidation, while
 * the NoObserver read queries once and releases its statement immediately.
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

import com.cyrafen.user.database.entitiy.SosMessageHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SosMessageHistoryDao_Impl implements SosMessageHistoryDao {
  /**
   * Every transaction and query in this class runs on this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSosMessageHistory;

  /**
   * Deletion matches on createdAt alone, and the update adapter below does the same.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSosMessageHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSosMessageHistory;

  /**
   * Statement used by clearData. It is acquired for each call and released afterwards so it can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public SosMessageHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSosMessageHistory = new EntityInsertionAdapter<SosMessageHistory>(__db) {
      @Override
      public String createQuery() {
        // Only the five string columns are written. OR REPLACE removes any existing row that
        // conflicts on a unique or primary key, so re-inserting an entry replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `message_history`(`contactName`,`actionType`,`createdAt`,`message`,`contactNumber`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SosMessageHistory value) {
        // Every column here is a string, and a null field is bound as SQL NULL.
        if (value.getContactName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactName());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionType());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactNumber());
        }
      }
    };
    this.__deletionAdapterOfSosMessageHistory = new EntityDeletionOrUpdateAdapter<SosMessageHistory>(__db) {
      @Override
      public String createQuery() {
        // An entry with a null createdAt deletes nothing, since NULL never equals NULL in SQL.
        // Otherwise every row holding that same createdAt string is removed.
        return "DELETE FROM `message_history` WHERE `createdAt` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SosMessageHistory value) {
        if (value.getCreatedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreatedAt());
        }
      }
    };
    this.__updateAdapterOfSosMessageHistory = new EntityDeletionOrUpdateAdapter<SosMessageHistory>(__db) {
      @Override
      public String createQuery() {
        // Every column, createdAt included, is overwritten from the entry. UPDATE OR ABORT stops
        // and undoes this statement on a constraint clash.
        return "UPDATE OR ABORT `message_history` SET `contactName` = ?,`actionType` = ?,`createdAt` = ?,`message` = ?,`contactNumber` = ? WHERE `createdAt` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SosMessageHistory value) {
        if (value.getContactName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactName());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionType());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactNumber());
        }
        // Parameter 6 feeds the WHERE clause with the same createdAt as parameter 3. So an update
        // cannot change an entry's createdAt, and an entry whose createdAt is not stored updates
        // nothing.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(SosMessageHistory... messageHistories) {
    // One transaction covers the whole array. If any row fails, success is never marked and
    // endTransaction rolls back every insert from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSosMessageHistory.insert(messageHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SosMessageHistory> messageHistories) {
    __db.beginTransaction();
    try {
      // Uses the adapter's Iterable overload, which walks the List with the same statement and
      // within one transaction, just as the array version does.
      __insertionAdapterOfSosMessageHistory.insert(messageHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SosMessageHistory... messageHistories) {
    __db.beginTransaction();
    try {
      // Issues one DELETE per entry, all within this call's transaction.
      __deletionAdapterOfSosMessageHistory.handleMultiple(messageHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SosMessageHistory... messageHistories) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSosMessageHistory.handleMultiple(messageHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    // Acquired before the transaction and released in finally after it, so the statement goes back
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // Clearing the table invalidates message_history, so any active LiveData from
      // getAllSosMessageHistorys recomputes to an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SosMessageHistory>> getAllSosMessageHistorys() {
    final String _sql = "SELECT * FROM message_history";
    // Has no arguments to bind. The same query object serves every recomputation below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SosMessageHistory>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SosMessageHistory> compute() {
        // Created on the first computation only, so later recomputations do not register more
        // observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("message_history") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to message_history marks the data stale and schedules a fresh compute.
              invalidate();
            }
          };
          // A weak registration means the tracker does not by itself keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
          final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
          // Sized from the row count. An empty table gives an empty list, not null.
          final List<SosMessageHistory> _result = new ArrayList<SosMessageHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SosMessageHistory _item;
            // Unlike SosContact, each entry is built empty and then filled field by field through
            // setters.
            _item = new SosMessageHistory();
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            _item.setActionType(_tmpActionType);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpContactNumber;
            _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            _item.setContactNumber(_tmpContactNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is not left open when a missing column makes
          // getColumnIndexOrThrow throw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query returns to the pool only when this object is garbage collected, because
        // every recomputation reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<SosMessageHistory> getAllSosMessageHistorysNoObserver() {
    final String _sql = "SELECT * FROM message_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and returns a fixed snapshot that does not follow later table
    // changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
      final List<SosMessageHistory> _result = new ArrayList<SosMessageHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SosMessageHistory _item;
        _item = new SosMessageHistory();
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmpContactName);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        _item.setActionType(_tmpActionType);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpContactNumber;
        _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        _item.setContactNumber(_tmpContactNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Used only once, so it is released as soon as the cursor closes.
      _statement.release();
    }
  }
}
