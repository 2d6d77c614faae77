/*
 * Implements SosContactDao on a RoomDatabase by keeping one reusable statement per write operation
 * and building each read query when it is called. Each write method opens a transaction and runs
 * its statement through an adapter that binds a SosContact's fields. It then marks success and
 * ends the transaction in finally, so an exception rolls the whole batch back. Reads run a SELECT
 * and map each cursor row to a SosContact through the constructor plus setId, then close the
 * cursor. The LiveData read registers a table observer on its first computation and recomputes
 * whenever sos_contacts is invalidated.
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

import com.cyrafen.user.database.entitiy.SosContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SosContactDao_Impl implements SosContactDao {
  /**
   * Every write transaction in this class is opened and closed on this database, and every read
   * query runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a contact into the INSERT OR REPLACE statement; insert passes its whole array to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSosContact;

  /**
   * Matches rows by phone_number, so that column serves as the row key for both deletion and
   * update.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSosContact;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSosContact;

  /**
   * Statement used by clearData. It must be acquired before use and released afterwards so it can
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public SosContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSosContact = new EntityInsertionAdapter<SosContact>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
        // removes the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `sos_contacts`(`_id`,`name`,`image_url`,`phone_number`,`is_call_user`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SosContact value) {
        // Parameters are 1-based and follow the column order of the query above. _id is always
        // bound, so the stored id is whatever getId returns.
        stmt.bindLong(1, value.getId());
        // Null string fields are bound as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        _tmp = value.isCallUser() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfSosContact = new EntityDeletionOrUpdateAdapter<SosContact>(__db) {
      @Override
      public String createQuery() {
        // A contact with a null phone number binds NULL here, and NULL = NULL is never true in
        // SQL, so such a contact deletes no row.
        return "DELETE FROM `sos_contacts` WHERE `phone_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SosContact value) {
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneNumber());
        }
      }
    };
    this.__updateAdapterOfSosContact = new EntityDeletionOrUpdateAdapter<SosContact>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops and undoes this statement on a constraint clash. The row is found
        // by phone_number, and every column, _id included, is overwritten from the contact.
        return "UPDATE OR ABORT `sos_contacts` SET `_id` = ?,`name` = ?,`image_url` = ?,`phone_number` = ?,`is_call_user` = ? WHERE `phone_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SosContact value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        final int _tmp;
        _tmp = value.isCallUser() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 feeds the WHERE clause with the same phone number as parameter 4. As a
        // result, an update cannot move a row to a different number, and a contact whose number is
        // not stored updates nothing.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sos_contacts";
        return _query;
      }
    };
  }

  @Override
  public void insert(SosContact... sosContact) {
    // One transaction covers the whole array, so the batch is all-or-nothing. If any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSosContact.insert(sosContact);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, and commits only when success was marked.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SosContact... sosContact) {
    __db.beginTransaction();
    try {
      // Runs the bound DELETE once for each contact in the array, all inside this transaction.
      __deletionAdapterOfSosContact.handleMultiple(sosContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SosContact... sosContact) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSosContact.handleMultiple(sosContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // Removing every row invalidates sos_contacts, so any active LiveData from getAllSosContacts
      // recomputes to an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SosContact>> getAllSosContacts() {
    final String _sql = "SELECT * FROM sos_contacts";
    // Has zero arguments to bind. The same query object is reused by every recomputation of the
    // LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SosContact>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SosContact> compute() {
        // The observer is created lazily on the first computation, and only once for each
        // LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sos_contacts") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to sos_contacts marks this LiveData stale, which schedules another
              // compute call against the current table.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not by itself keep this observer and its
          // LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfCallUser = _cursor.getColumnIndexOrThrow("is_call_user");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<SosContact> _result = new ArrayList<SosContact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SosContact _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final boolean _tmpCallUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCallUser);
            _tmpCallUser = _tmp != 0;
            // The constructor takes every column except _id, which is read and set separately just
            // below.
            _item = new SosContact(_tmpName,_tmpImageUrl,_tmpPhoneNumber,_tmpCallUser);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when getColumnIndexOrThrow throws because an
          // expected column is absent.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because the same statement serves every recomputation, the pooled query is handed back
        // only when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<SosContact> getAllSosContactsNoObserver() {
    final String _sql = "SELECT * FROM sos_contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and returns a snapshot that does not follow later
    // table changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCallUser = _cursor.getColumnIndexOrThrow("is_call_user");
      final List<SosContact> _result = new ArrayList<SosContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SosContact _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final boolean _tmpCallUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCallUser);
        _tmpCallUser = _tmp != 0;
        _item = new SosContact(_tmpName,_tmpImageUrl,_tmpPhoneNumber,_tmpCallUser);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this statement is used only once, so it is released right after
      // the cursor closes.
      _statement.release();
    }
  }

  @Override
  public List<SosContact> getSosContact(String phoneNumber) {
    final String _sql = "SELECT * FROM sos_contacts where phone_number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the WHERE comparison never true, so a null phoneNumber returns an empty
    // list.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCallUser = _cursor.getColumnIndexOrThrow("is_call_user");
      final List<SosContact> _result = new ArrayList<SosContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SosContact _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final boolean _tmpCallUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCallUser);
        _tmpCallUser = _tmp != 0;
        _item = new SosContact(_tmpName,_tmpImageUrl,_tmpPhoneNumber,_tmpCallUser);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
