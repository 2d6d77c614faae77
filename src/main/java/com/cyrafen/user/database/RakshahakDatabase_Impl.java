/*
 * Implements the abstract Room database: it builds the SQLite open helper around a version-3
 * delegate that creates, drops and checks the five tables, registers those tables with the
 * invalidation tracker, empties them in one transaction, and hands out one lazily built DAO per
 * type. RoomOpenHelper drives the delegate: createAllTables on a fresh file, dropAllTables then
 * createAllTables on destructive fallback, validateMigration after a migration, and onOpen on
 * every open. Table names and columns here must stay in step with the entity classes and the
 * schema hashes, or opening the database fails.
 */
package com.cyrafen.user.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.dao.SosContactDao_Impl;
import com.cyrafen.user.database.dao.SosMessageHistoryDao;
import com.cyrafen.user.database.dao.SosMessageHistoryDao_Impl;
import com.cyrafen.user.database.dao.SubscriptionPlanListDao;
import com.cyrafen.user.database.dao.SubscriptionPlanListDao_Impl;
import com.cyrafen.user.database.dao.UserModelDao;
import com.cyrafen.user.database.dao.UserModelDao_Impl;
import com.cyrafen.user.database.dao.WomanSafetyDao;
import com.cyrafen.user.database.dao.WomanSafetyDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's builder finds this class by the database class name plus the _Impl suffix, so renaming
 * either class breaks getInstance.
 */
public class RakshahakDatabase_Impl extends RakshahakDatabase {
  /**
   * Each DAO field is volatile so a value written inside its getter's synchronized block is
   * visible to threads that read it without the lock.
   */
  private volatile SosContactDao _sosContactDao;

  private volatile SosMessageHistoryDao _sosMessageHistoryDao;

  private volatile UserModelDao _userModelDao;

  private volatile WomanSafetyDao _womanSafetyDao;

  private volatile SubscriptionPlanListDao _subscriptionPlanListDao;

  /**
   * Called by Room during initialisation with the builder's configuration; the returned helper
   * opens the named file and sends every lifecycle event through RoomOpenHelper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 must equal the @Database version; the two trailing strings are the
    // current and legacy identity hashes that RoomOpenHelper checks against room_master_table on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // phone_number is the primary key, so each number can occupy only one contact row; _id is
        // a plain NOT NULL integer with no uniqueness.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sos_contacts` (`_id` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `phone_number` TEXT NOT NULL, `is_call_user` INTEGER NOT NULL, PRIMARY KEY(`phone_number`))");
        // authKey is the only NOT NULL column and the primary key; every other user field,
        // coordinates and dates included, is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`image` TEXT, `address` TEXT, `lastLogin` TEXT, `latitude` TEXT, `mobileNo` TEXT, `lastName` TEXT, `expireDate` TEXT, `createdAt` TEXT, `authKey` TEXT NOT NULL, `firstName` TEXT, `isSubscribed` TEXT, `email` TEXT, `longitude` TEXT, PRIMARY KEY(`authKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Woman_safety_model` (`article_id` TEXT NOT NULL, `created_at` TEXT, `text` TEXT, `title` TEXT, PRIMARY KEY(`article_id`))");
        // createdAt is the key here, so two history rows with identical createdAt text cannot both
        // be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_history` (`contactName` TEXT, `actionType` TEXT, `createdAt` TEXT NOT NULL, `message` TEXT, `contactNumber` TEXT, PRIMARY KEY(`createdAt`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_plan` (`planValidity` TEXT, `planPrice` TEXT, `planValidityTimespan` TEXT, `planId` TEXT NOT NULL, `planName` TEXT, `planDescription` TEXT, PRIMARY KEY(`planId`))");
        // room_master_table keeps a single row with id 42 whose identity_hash is read on later
        // opens; INSERT OR REPLACE keeps it one row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"027a693aaad09043846cb4050a0c67b1\")");
      }

      // Drops only the five entity tables; room_master_table stays and is rewritten by the
      // createAllTables call that follows on fallback, and all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sos_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `Woman_safety_model`");
        _db.execSQL("DROP TABLE IF EXISTS `message_history`");
        _db.execSQL("DROP TABLE IF EXISTS `subscription_plan`");
      }

      // Runs after createAllTables on a new database and forwards to callbacks added on the
      // builder; the null check covers a builder with no callback list.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts, because tracking runs
        // through it; builder callbacks come last so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected shape of each table, reads the real one with TableInfo.read, and
      // throws IllegalStateException naming the first mismatched table, so a migration that drops
      // a column or changes nullability stops the open instead of leaving a wrong schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSosContacts = new HashMap<String, TableInfo.Column>(5);
        // In TableInfo.Column the third argument is the NOT NULL flag and the fourth the column's
        // position in the primary key, 0 meaning not a key column; phone_number below has 1 as the
        // single key column.
        _columnsSosContacts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0));
        _columnsSosContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSosContacts.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsSosContacts.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1));
        _columnsSosContacts.put("is_call_user", new TableInfo.Column("is_call_user", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSosContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSosContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSosContacts = new TableInfo("sos_contacts", _columnsSosContacts, _foreignKeysSosContacts, _indicesSosContacts);
        final TableInfo _existingSosContacts = TableInfo.read(_db, "sos_contacts");
        // Equality covers table name, columns, foreign keys and indices, so a changed type
        // affinity, nullability or key position in any column makes this throw.
        if (! _infoSosContacts.equals(_existingSosContacts)) {
          throw new IllegalStateException("Migration didn't properly handle sos_contacts(com.cyrafen.user.database.entitiy.SosContact).\n"
                  + " Expected:\n" + _infoSosContacts + "\n"
                  + " Found:\n" + _existingSosContacts);
        }
        // The map is sized 13 for the 13 user columns; each table's map is sized to its column
        // count the same way.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        _columnsUser.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsUser.put("lastLogin", new TableInfo.Column("lastLogin", "TEXT", false, 0));
        _columnsUser.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsUser.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", false, 0));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsUser.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0));
        _columnsUser.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsUser.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUser.put("isSubscribed", new TableInfo.Column("isSubscribed", "TEXT", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.cyrafen.user.database.entitiy.UserModel).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsWomanSafetyModel = new HashMap<String, TableInfo.Column>(4);
        _columnsWomanSafetyModel.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1));
        _columnsWomanSafetyModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsWomanSafetyModel.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsWomanSafetyModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWomanSafetyModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWomanSafetyModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWomanSafetyModel = new TableInfo("Woman_safety_model", _columnsWomanSafetyModel, _foreignKeysWomanSafetyModel, _indicesWomanSafetyModel);
        final TableInfo _existingWomanSafetyModel = TableInfo.read(_db, "Woman_safety_model");
        if (! _infoWomanSafetyModel.equals(_existingWomanSafetyModel)) {
          throw new IllegalStateException("Migration didn't properly handle Woman_safety_model(com.cyrafen.user.database.entitiy.WomanSafetyModel).\n"
                  + " Expected:\n" + _infoWomanSafetyModel + "\n"
                  + " Found:\n" + _existingWomanSafetyModel);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageHistory.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsMessageHistory.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0));
        // createdAt carries key position 1, matching the PRIMARY KEY(createdAt) created above.
        _columnsMessageHistory.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 1));
        _columnsMessageHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsMessageHistory.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageHistory = new TableInfo("message_history", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);
        final TableInfo _existingMessageHistory = TableInfo.read(_db, "message_history");
        if (! _infoMessageHistory.equals(_existingMessageHistory)) {
          throw new IllegalStateException("Migration didn't properly handle message_history(com.cyrafen.user.database.entitiy.SosMessageHistory).\n"
                  + " Expected:\n" + _infoMessageHistory + "\n"
                  + " Found:\n" + _existingMessageHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriptionPlan = new HashMap<String, TableInfo.Column>(6);
        _columnsSubscriptionPlan.put("planValidity", new TableInfo.Column("planValidity", "TEXT", false, 0));
        _columnsSubscriptionPlan.put("planPrice", new TableInfo.Column("planPrice", "TEXT", false, 0));
        _columnsSubscriptionPlan.put("planValidityTimespan", new TableInfo.Column("planValidityTimespan", "TEXT", false, 0));
        // planId is the single key column, matching the NOT NULL PRIMARY KEY in the CREATE
        // statement.
        _columnsSubscriptionPlan.put("planId", new TableInfo.Column("planId", "TEXT", true, 1));
        _columnsSubscriptionPlan.put("planName", new TableInfo.Column("planName", "TEXT", false, 0));
        _columnsSubscriptionPlan.put("planDescription", new TableInfo.Column("planDescription", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionPlan = new TableInfo("subscription_plan", _columnsSubscriptionPlan, _foreignKeysSubscriptionPlan, _indicesSubscriptionPlan);
        final TableInfo _existingSubscriptionPlan = TableInfo.read(_db, "subscription_plan");
        if (! _infoSubscriptionPlan.equals(_existingSubscriptionPlan)) {
          throw new IllegalStateException("Migration didn't properly handle subscription_plan(com.cyrafen.user.database.entitiy.SubscriptionPlan).\n"
                  + " Expected:\n" + _infoSubscriptionPlan + "\n"
                  + " Found:\n" + _existingSubscriptionPlan);
        }
      }
    }, "027a693aaad09043846cb4050a0c67b1", "658ec4d59debc6ec55e87abe2f9c7ccc");
    // The SQLite configuration gets the app context, the file name from the builder and the
    // RoomOpenHelper callback, so create, upgrade and open events all reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; whichever factory is used receives the
    // same callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE TABLE names exactly; the tracker watches them so observers
    // of a table hear about writes that touch it.
    return new InvalidationTracker(this, "sos_contacts","user","Woman_safety_model","message_history","subscription_plan");
  }

  /**
   * Deletes every row from all five tables while keeping the tables themselves and
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Room's main-thread check runs before the writable database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All five deletes share one transaction, so a failure part way leaves every table as it was.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sos_contacts`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `Woman_safety_model`");
      _db.execSQL("DELETE FROM `message_history`");
      _db.execSQL("DELETE FROM `subscription_plan`");
      // Marking success is what lets endTransaction commit; if any delete throws, this line is
      // skipped and the finally block rolls back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint pushes the deletions into the main database file; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; it rebuilds the file to give back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read returns the cached DAO on the fast path, and
   * the second check inside synchronized(this) stops two threads from both building one. The other
   * four getters follow the same pattern, each with its own field.
   */
  @Override
  public SosContactDao getSosContactDao() {
    if (_sosContactDao != null) {
      return _sosContactDao;
    } else {
      synchronized(this) {
        if(_sosContactDao == null) {
          _sosContactDao = new SosContactDao_Impl(this);
        }
        return _sosContactDao;
      }
    }
  }

  /**
   * Same locking as getSosContactDao, caching one SosMessageHistoryDao_Impl bound to this
   * database.
   */
  @Override
  public SosMessageHistoryDao getSosMessageHistory() {
    if (_sosMessageHistoryDao != null) {
      return _sosMessageHistoryDao;
    } else {
      synchronized(this) {
        if(_sosMessageHistoryDao == null) {
          _sosMessageHistoryDao = new SosMessageHistoryDao_Impl(this);
        }
        return _sosMessageHistoryDao;
      }
    }
  }

  /**
   * Same pattern, caching one UserModelDao_Impl bound to this database.
   */
  @Override
  public UserModelDao getUserModelDao() {
    if (_userModelDao != null) {
      return _userModelDao;
    } else {
      synchronized(this) {
        if(_userModelDao == null) {
          _userModelDao = new UserModelDao_Impl(this);
        }
        return _userModelDao;
      }
    }
  }

  /**
   * Same pattern, caching one WomanSafetyDao_Impl bound to this database.
   */
  @Override
  public WomanSafetyDao getWomanSafetyDao() {
    if (_womanSafetyDao != null) {
      return _womanSafetyDao;
    } else {
      synchronized(this) {
        if(_womanSafetyDao == null) {
          _womanSafetyDao = new WomanSafetyDao_Impl(this);
        }
        return _womanSafetyDao;
      }
    }
  }

  /**
   * Same pattern, caching one SubscriptionPlanListDao_Impl bound to this database.
   */
  @Override
  public SubscriptionPlanListDao getPlanListDao() {
    if (_subscriptionPlanListDao != null) {
      return _subscriptionPlanListDao;
    } else {
      synchronized(this) {
        if(_subscriptionPlanListDao == null) {
          _subscriptionPlanListDao = new SubscriptionPlanListDao_Impl(this);
        }
        return _subscriptionPlanListDao;
      }
    }
  }
}
