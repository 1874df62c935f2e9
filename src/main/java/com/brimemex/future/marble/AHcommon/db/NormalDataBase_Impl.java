/*
 * Room database implementation for NormalDataBase with a single COOKIE table. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops, validates and opens the schema, and hands
 * it to the configured SQLite open-helper factory. onOpen stores the opened database and starts
 * the invalidation tracker that watches COOKIE. cookieDao lazily builds one CookieDaoImpl per
 * database, and clearAllTables empties COOKIE inside a transaction.
 */
package com.brimemex.future.marble.AHcommon.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cookie.db.CookieDao;
import app.cookie.db.CookieDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class NormalDataBase_Impl extends NormalDataBase {
  // Cached DAO, volatile so the unlocked null check in cookieDao sees a fully published instance.
  public volatile CookieDao _cookieDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only COOKIE is tracked, with no shadow tables and no views, so change notifications exist
    // for that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "COOKIE");
  }

  public static List getDropCallbacks(NormalDataBase_Impl uui) {
    return uui.mCallbacks;
  }

  public static List getOpenCallbacks(NormalDataBase_Impl uui) {
    return uui.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash inserted into room_master_table in createAllTables() is the same first string passed to RoomOpenHelper at the
    // end of this call, so change both together with the schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // PORT, VALUE and EXPIRES are NOT NULL; an id inserted as null is assigned by SQLite
        // through AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `COOKIE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `DOMAIN` TEXT, `PATH` TEXT, `PORT` INTEGER NOT NULL, `NAME` TEXT, `VALUE` TEXT NOT NULL, `EXPIRES` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single master row, overwritten on each
        // create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc461525b67a6a0e0013e99ce96422a9')");
      }

      // Drops COOKIE, then only checks the entries of mCallbacks. A null entry throws NullPointerException;
      // the others are left untouched.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `COOKIE`");
        // getDropCallbacks and getOpenCallbacks both return mCallbacks, so dropAllTables, onCreate and onOpen all walk the
        // same list.
        if (NormalDataBase_Impl.getDropCallbacks(NormalDataBase_Impl.this) != null) {
          final int _size = NormalDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (NormalDataBase_Impl.this.mCallbacks.get(_i) == null) throw null;
          }
        }
      }

      // Runs after createAllTables on a fresh database and only checks the callback list for null
      // entries.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (NormalDataBase_Impl.getOpenCallbacks(NormalDataBase_Impl.this) != null) {
          final int _size = NormalDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (NormalDataBase_Impl.this.mCallbacks.get(_i) == null) throw null;
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker(_db) runs, so it already holds this database during that call.
        NormalDataBase_Impl.this.mDatabase = _db;
        NormalDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (NormalDataBase_Impl.getOpenCallbacks(NormalDataBase_Impl.this) != null) {
          final int _size = NormalDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (NormalDataBase_Impl.this.mCallbacks.get(_i) == null) throw null;
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers once a migration finishes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected COOKIE layout, which must mirror the CREATE TABLE in createAllTables(). True in the third
        // argument marks exactly the NOT NULL columns, and only id has 1 in the fourth, matching
        // its PRIMARY KEY.
        final HashMap<String, TableInfo.Column> _columnsCookie = new HashMap<String, TableInfo.Column>(7);
        _columnsCookie.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCookie.put("DOMAIN", new TableInfo.Column("DOMAIN", "TEXT", false, 0, null, 1));
        _columnsCookie.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, 1));
        _columnsCookie.put("PORT", new TableInfo.Column("PORT", "INTEGER", true, 0, null, 1));
        _columnsCookie.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        _columnsCookie.put("VALUE", new TableInfo.Column("VALUE", "TEXT", true, 0, null, 1));
        _columnsCookie.put("EXPIRES", new TableInfo.Column("EXPIRES", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCookie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCookie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCookie = new TableInfo("COOKIE", _columnsCookie, _foreignKeysCookie, _indicesCookie);
        // Reads the COOKIE layout actually stored in the database; if it differs from the expected
        // TableInfo, the result is invalid and its message shows both layouts.
        final TableInfo _existingCookie = TableInfo.read(_db, "COOKIE");
        if (! _infoCookie.equals(_existingCookie)) {
          return new RoomOpenHelper.ValidationResult(false, "COOKIE(com.bratelor.dls.marble.basedata.net.Cookie).\n"
                  + " Expected:\n" + _infoCookie + "\n"
                  + " Found:\n" + _existingCookie);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc461525b67a6a0e0013e99ce96422a9", "ddd9b4a04ef318254fb3bbacc07154fb");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked only after RoomOpenHelper is built. A null context fails with
    // IllegalArgumentException before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper gets the database name from the Room configuration and _openCallback, so the
    // factory's helper runs the delegate above on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public CookieDao cookieDao() {
    // Double-checked locking on this: the fast path skips the lock once the DAO exists, and the
    // second check inside the lock keeps concurrent first calls from building two instances.
    if (_cookieDao != null) {
      return _cookieDao;
    } else {
      synchronized(this) {
        if(_cookieDao == null) {
          _cookieDao = new CookieDaoImpl(this);
        }
        return _cookieDao;
      }
    }
  }


  @Override
  public void clearAllTables() {
    // Room's main-thread assertion; it is skipped when main-thread queries are allowed, as
    // NormalDataBase's builder sets.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes every row but keeps the table and its AUTOINCREMENT counter.
      _db.execSQL("DELETE FROM `COOKIE`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; if setTransactionSuccessful was not reached, the delete is
      // rolled back.
      super.endTransaction();
    }
  }
}
