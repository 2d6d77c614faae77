/*
 * Stores and reads SubscriptionPlan rows in the subscription_plan table through Room, turning each
 * entity's six string properties into statement parameters and each cursor row back into an
 * entity. The constructor builds one insert adapter, one delete adapter, one update adapter and a
 * shared clear statement. Each write method wraps its call in a transaction, so a whole batch
 * commits or rolls back together. Reads come in three forms: a LiveData list that is recomputed
 * when the table changes, a one-shot list of all rows, and a one-shot list filtered by plan id.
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

import com.cyrafen.user.database.entitiy.SubscriptionPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SubscriptionPlanListDao_Impl implements SubscriptionPlanListDao {
  /**
   * Every adapter and query in this class runs against this database, and the transactions opened
   * by the write methods are on this same instance.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSubscriptionPlan;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubscriptionPlan;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubscriptionPlan;

  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public SubscriptionPlanListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 6 follow the column order in the INSERT text, so reordering that
    // column list means renumbering the binds below. A null property is bound as SQL NULL rather
    // than skipped, so every placeholder is always filled.
    this.__insertionAdapterOfSubscriptionPlan = new EntityInsertionAdapter<SubscriptionPlan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing row on a unique or primary-key
        // constraint replaces the old row instead of failing the batch.
        return "INSERT OR REPLACE INTO `subscription_plan`(`planValidity`,`planPrice`,`planValidityTimespan`,`planId`,`planName`,`planDescription`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionPlan value) {
        if (value.getPlanValidity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlanValidity());
        }
        if (value.getPlanPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlanPrice());
        }
        if (value.getPlanValidityTimespan() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlanValidityTimespan());
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanId());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanName());
        }
        if (value.getPlanDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlanDescription());
        }
      }
    };
    // Deletes match on planId alone; the other fields of the passed entity play no part.
    this.__deletionAdapterOfSubscriptionPlan = new EntityDeletionOrUpdateAdapter<SubscriptionPlan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subscription_plan` WHERE `planId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionPlan value) {
        // A null planId binds NULL, and since `planId = NULL` is never true in SQL, such an entity
        // deletes no row.
        if (value.getPlanId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlanId());
        }
      }
    };
    this.__updateAdapterOfSubscriptionPlan = new EntityDeletionOrUpdateAdapter<SubscriptionPlan>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 carry the new values and placeholder 7 selects the row, and both
        // come from the same entity, so the row is found by its current planId and its id stays
        // unchanged. OR ABORT makes a constraint violation throw instead of skipping the row.
        return "UPDATE OR ABORT `subscription_plan` SET `planValidity` = ?,`planPrice` = ?,`planValidityTimespan` = ?,`planId` = ?,`planName` = ?,`planDescription` = ? WHERE `planId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionPlan value) {
        if (value.getPlanValidity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlanValidity());
        }
        if (value.getPlanPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlanPrice());
        }
        if (value.getPlanValidityTimespan() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlanValidityTimespan());
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanId());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanName());
        }
        if (value.getPlanDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlanDescription());
        }
        // Position 7 is the WHERE key. It repeats getPlanId() because the SET list already uses
        // planId at position 4.
        if (value.getPlanId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlanId());
        }
      }
    };
    // This statement has no parameters and is shared, so repeated clearData calls can reuse one
    // compiled statement through acquire and release.
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscription_plan";
        return _query;
      }
    };
  }

  @Override
  public void insert(SubscriptionPlan... params) {
    // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionPlan.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SubscriptionPlan... planlist) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per entity; an entity with no matching row
      // changes nothing.
      __deletionAdapterOfSubscriptionPlan.handleMultiple(planlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SubscriptionPlan... planlist) {
    __db.beginTransaction();
    try {
      // If one update aborts on a constraint, the exception leaves before
      // setTransactionSuccessful, so none of the batch's updates are kept.
      __updateAdapterOfSubscriptionPlan.handleMultiple(planlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SubscriptionPlan>> getAllPlanLists() {
    final String _sql = "SELECT * FROM subscription_plan";
    // This query object is kept for the life of the LiveData and reused on every recompute, so it
    // is released in finalize rather than after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SubscriptionPlan>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubscriptionPlan> compute() {
        // The observer is created on the first compute only and stored in a field. The tracker
        // holds it weakly, so this field is what keeps it alive while the LiveData is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("subscription_plan") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to subscription_plan marks the data stale, and ComputableLiveData then
              // runs compute again to publish a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query, so the column order of SELECT *
          // does not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfPlanValidity = _cursor.getColumnIndexOrThrow("planValidity");
          final int _cursorIndexOfPlanPrice = _cursor.getColumnIndexOrThrow("planPrice");
          final int _cursorIndexOfPlanValidityTimespan = _cursor.getColumnIndexOrThrow("planValidityTimespan");
          final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
          final int _cursorIndexOfPlanName = _cursor.getColumnIndexOrThrow("planName");
          final int _cursorIndexOfPlanDescription = _cursor.getColumnIndexOrThrow("planDescription");
          // The list is sized from the row count. An empty table yields an empty list, not null.
          final List<SubscriptionPlan> _result = new ArrayList<SubscriptionPlan>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final SubscriptionPlan _item;
            _item = new SubscriptionPlan();
            final String _tmpPlanValidity;
            // getString returns null for a NULL cell, so a property that was stored as null reads
            // back as null.
            _tmpPlanValidity = _cursor.getString(_cursorIndexOfPlanValidity);
            _item.setPlanValidity(_tmpPlanValidity);
            final String _tmpPlanPrice;
            _tmpPlanPrice = _cursor.getString(_cursorIndexOfPlanPrice);
            _item.setPlanPrice(_tmpPlanPrice);
            final String _tmpPlanValidityTimespan;
            _tmpPlanValidityTimespan = _cursor.getString(_cursorIndexOfPlanValidityTimespan);
            _item.setPlanValidityTimespan(_tmpPlanValidityTimespan);
            final String _tmpPlanId;
            _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
            _item.setPlanId(_tmpPlanId);
            final String _tmpPlanName;
            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            _item.setPlanName(_tmpPlanName);
            final String _tmpPlanDescription;
            _tmpPlanDescription = _cursor.getString(_cursorIndexOfPlanDescription);
            _item.setPlanDescription(_tmpPlanDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here returns the query to Room's pool only once the ComputableLiveData is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<SubscriptionPlan> getAllPlanListsNoObserver() {
    final String _sql = "SELECT * FROM subscription_plan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread and returns a snapshot; later table changes do not show
    // up in the returned list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPlanValidity = _cursor.getColumnIndexOrThrow("planValidity");
      final int _cursorIndexOfPlanPrice = _cursor.getColumnIndexOrThrow("planPrice");
      final int _cursorIndexOfPlanValidityTimespan = _cursor.getColumnIndexOrThrow("planValidityTimespan");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfPlanName = _cursor.getColumnIndexOrThrow("planName");
      final int _cursorIndexOfPlanDescription = _cursor.getColumnIndexOrThrow("planDescription");
      final List<SubscriptionPlan> _result = new ArrayList<SubscriptionPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubscriptionPlan _item;
        _item = new SubscriptionPlan();
        final String _tmpPlanValidity;
        _tmpPlanValidity = _cursor.getString(_cursorIndexOfPlanValidity);
        _item.setPlanValidity(_tmpPlanValidity);
        final String _tmpPlanPrice;
        _tmpPlanPrice = _cursor.getString(_cursorIndexOfPlanPrice);
        _item.setPlanPrice(_tmpPlanPrice);
        final String _tmpPlanValidityTimespan;
        _tmpPlanValidityTimespan = _cursor.getString(_cursorIndexOfPlanValidityTimespan);
        _item.setPlanValidityTimespan(_tmpPlanValidityTimespan);
        final String _tmpPlanId;
        _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        _item.setPlanId(_tmpPlanId);
        final String _tmpPlanName;
        _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        _item.setPlanName(_tmpPlanName);
        final String _tmpPlanDescription;
        _tmpPlanDescription = _cursor.getString(_cursorIndexOfPlanDescription);
        _item.setPlanDescription(_tmpPlanDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released, and both steps happen even when mapping
      // a row throws.
      _statement.release();
    }
  }

  @Override
  public List<SubscriptionPlan> getPlanList(int planId) {
    final String _sql = "SELECT * FROM subscription_plan where planId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long at position 1, the only placeholder. When no rows match,
    // the result is an empty list.
    _statement.bindLong(_argIndex, planId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPlanValidity = _cursor.getColumnIndexOrThrow("planValidity");
      final int _cursorIndexOfPlanPrice = _cursor.getColumnIndexOrThrow("planPrice");
      final int _cursorIndexOfPlanValidityTimespan = _cursor.getColumnIndexOrThrow("planValidityTimespan");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfPlanName = _cursor.getColumnIndexOrThrow("planName");
      final int _cursorIndexOfPlanDescription = _cursor.getColumnIndexOrThrow("planDescription");
      final List<SubscriptionPlan> _result = new ArrayList<SubscriptionPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubscriptionPlan _item;
        _item = new SubscriptionPlan();
        final String _tmpPlanValidity;
        _tmpPlanValidity = _cursor.getString(_cursorIndexOfPlanValidity);
        _item.setPlanValidity(_tmpPlanValidity);
        final String _tmpPlanPrice;
        _tmpPlanPrice = _cursor.getString(_cursorIndexOfPlanPrice);
        _item.setPlanPrice(_tmpPlanPrice);
        final String _tmpPlanValidityTimespan;
        _tmpPlanValidityTimespan = _cursor.getString(_cursorIndexOfPlanValidityTimespan);
        _item.setPlanValidityTimespan(_tmpPlanValidityTimespan);
        final String _tmpPlanId;
        _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        _item.setPlanId(_tmpPlanId);
        final String _tmpPlanName;
        _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        _item.setPlanName(_tmpPlanName);
        final String _tmpPlanDescription;
        _tmpPlanDescription = _cursor.getString(_cursorIndexOfPlanDescription);
        _item.setPlanDescription(_tmpPlanDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
