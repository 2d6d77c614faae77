/*
 * Room data access for safety articles: reads run SQL against the article table and turn cursor
 * rows into WomanSafetyModel objects through __readAll, and writes go through adapters and a
 * shared statement built once in the constructor. The insert and update adapters fill their first
 * four slots through __bindColumns in the order article_id, created_at, text, title, so both SQL
 * strings must keep that column order. getAllWomanSafetyModels returns live data that recomputes
 * whenever the invalidation tracker reports the table changed. The other reads run once and return
 * a plain list.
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

import com.cyrafen.user.database.entitiy.WomanSafetyModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Articles keyed by article_id. Each write method runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public class WomanSafetyDao_Impl implements WomanSafetyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWomanSafetyModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWomanSafetyModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWomanSafetyModel;

  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public WomanSafetyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWomanSafetyModel = new EntityInsertionAdapter<WomanSafetyModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an article whose article_id is already stored replaces that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `Woman_safety_model`(`article_id`,`created_at`,`text`,`title`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WomanSafetyModel value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfWomanSafetyModel = new EntityDeletionOrUpdateAdapter<WomanSafetyModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Woman_safety_model` WHERE `article_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WomanSafetyModel value) {
        // Deletion matches by key alone, so the other fields of the passed object play no part.
        __bindText(stmt, 1, value.getArticleId());
      }
    };
    this.__updateAdapterOfWomanSafetyModel = new EntityDeletionOrUpdateAdapter<WomanSafetyModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflict, such as changing article_id to a key another row holds, stop
        // the statement and throw instead of replacing.
        return "UPDATE OR ABORT `Woman_safety_model` SET `article_id` = ?,`created_at` = ?,`text` = ?,`title` = ? WHERE `article_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WomanSafetyModel value) {
        __bindColumns(stmt, value);
        // The fifth slot is the WHERE key and repeats the value bound in slot 1.
        __bindText(stmt, 5, value.getArticleId());
      }
    };
    // One statement removes every row; the shared statement is compiled once and handed out by
    // acquire and taken back by release on each clearData call.
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM woman_safety_model";
        return _query;
      }
    };
  }

  /**
   * Fills slots 1 to 4 in the column order of the insert and update SQL, turning a null field into
   * SQL NULL through __bindText.
   */
  private static void __bindColumns(SupportSQLiteStatement stmt, WomanSafetyModel value) {
    __bindText(stmt, 1, value.getArticleId());
    __bindText(stmt, 2, value.getCreatedAt());
    __bindText(stmt, 3, value.getText());
    __bindText(stmt, 4, value.getTitle());
  }

  /**
   * A null text is bound with bindNull, any other with bindString.
   */
  private static void __bindText(SupportSQLiteStatement stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  /**
   * Looks up each column index once by name, then walks every row; getColumnIndexOrThrow fails if
   * the result lacks any of the four columns, and an empty cursor yields an empty list, never
   * null.
   */
  private static List<WomanSafetyModel> __readAll(Cursor _cursor) {
    final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
    final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
    final List<WomanSafetyModel> _result = new ArrayList<WomanSafetyModel>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final WomanSafetyModel _item;
      _item = new WomanSafetyModel();
      _item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
      _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
      _item.setText(_cursor.getString(_cursorIndexOfText));
      _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Closes the cursor and releases the statement back to Room's pool even when reading throws, so
   * the statement must not be used after this returns.
   */
  private List<WomanSafetyModel> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      return __readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WomanSafetyModel> getAllWomanSafetyModelsNoObserver() {
    // No observer is registered, so the list is a snapshot that later table changes do not touch.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM woman_safety_model", 0));
  }

  @Override
  public LiveData<List<WomanSafetyModel>> getAllWomanSafetyModels() {
    final String _sql = "SELECT * FROM woman_safety_model";
    // Acquired once and reused for every recompute, so it is released only when the live data
    // object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WomanSafetyModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WomanSafetyModel> compute() {
        // The observer watches the table under the name the invalidation tracker registers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Woman_safety_model") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the data stale so compute runs again and a fresh list is posted.
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it reachable as long
          // as this live data object is.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Unlike __query this closes only the cursor and keeps the statement, since the next
        // recompute needs it.
        final Cursor _cursor = __db.query(_statement);
        try {
          return __readAll(_cursor);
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

  @Override
  public List<WomanSafetyModel> getWomanSafetyModel(String articleId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM woman_safety_model where article_id=?", 1);
    // A null articleId is bound as NULL, and in SQL article_id=NULL is never true, so that call
    // returns an empty list.
    if (articleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, articleId);
    }
    return __query(_statement);
  }

  @Override
  public void insert(WomanSafetyModel... womanSafetyModel) {
    // The transaction makes a batch all-or-nothing: without setTransactionSuccessful,
    // endTransaction rolls back, so inserting three articles where the third throws stores none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWomanSafetyModel.insert(womanSafetyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WomanSafetyModel... womanSafetyModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWomanSafetyModel.handleMultiple(womanSafetyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to its shared slot even if the delete fails.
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
  public void update(WomanSafetyModel... womanSafetyModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWomanSafetyModel.handleMultiple(womanSafetyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
