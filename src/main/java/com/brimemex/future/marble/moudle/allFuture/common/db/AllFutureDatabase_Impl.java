/*
 * Backs the Room database. It builds the SQLite open helper whose delegate creates the schema on a
 * fresh file, checks the live schema against expected table descriptions after open or migration,
 * and starts change tracking on open. RoomOpenHelper drives these callbacks in order: create or
 * migrate, then validate, then onOpen. The version and the identity hash tie the stored schema to
 * this code. The two DAO getters each create their object once under a lock and then return the
 * cached instance. clearAllTables empties the three tables in one transaction.
 */
package com.brimemex.future.marble.moudle.allFuture.common.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.FutureAnalysisDao;
import app.data.dao.FutureAnalysisDaoImpl;
import app.data.dao.UserInfoDao;
import app.data.dao.UserInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * Database with three tables: USER_CHANNEL_INFO, USER_INFO and future_analysis. Their names appear
 * in createInvalidationTracker(), and their columns and index appear in both createAllTables() and onValidateSchema(). Change these places together.
 */
public final class AllFutureDatabase_Impl extends AllFutureDatabase {
    /**
     * Filled on the first postDao call. It is volatile so that threads reading it without the lock
     * see the instance set inside the synchronized block.
     */
    public volatile FutureAnalysisDao futureAnalysisDao;

    /**
     * Filled on the first userInfoDao call, on the same volatile, lazily created basis as the
     * other DAO field.
     */
    public volatile UserInfoDao userInfoDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, since no shadow tables or views depend on these tables. Only the
        // three names passed below are watched for changes.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "USER_CHANNEL_INFO", "USER_INFO", "future_analysis");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 4 is the schema version handed to RoomOpenHelper, which compares it with the version
        // stored in the file to decide whether to create or migrate.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must agree with the column entries built in
                // onValidateSchema(), or it reports the table as mismatched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `USER_CHANNEL_INFO` (`id` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `channelFlag` TEXT NOT NULL, `channelContent` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_USER_CHANNEL_INFO_channelFlag` ON `USER_CHANNEL_INFO` (`channelFlag`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `USER_INFO` (`userId` TEXT NOT NULL, `selectedLocation` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `future_analysis` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL)");
                // room_master_table holds a single row that records which schema the file was
                // built with.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row is always written at id 42. INSERT OR REPLACE keeps it to one row, and
                // the hash must equal the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c3e59cacbe07986f33a6b74ad8d47e8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Every table created in createAllTables() is dropped, but room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `USER_CHANNEL_INFO`");
                db.execSQL("DROP TABLE IF EXISTS `USER_INFO`");
                db.execSQL("DROP TABLE IF EXISTS `future_analysis`");
                if (AllFutureDatabase_Impl.this.mCallbacks != null) {
                    int size = AllFutureDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0;
                         i < size;
                         i++) {
                        if (AllFutureDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AllFutureDatabase_Impl.this.mCallbacks != null) {
                    int size = AllFutureDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0;
                         i < size;
                         i++) {
                        if (AllFutureDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Records the opened database and starts invalidation tracking on it, so writes to
                // the three tracked tables reach observers.
                AllFutureDatabase_Impl.this.mDatabase = db;
                AllFutureDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = AllFutureDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0;
                         i < size;
                         i++) {
                        if (AllFutureDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After a migration, this removes any FTS sync triggers still in the database; the
                // schema here declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The column arguments are name, type, not-null, position in the primary key (0
                // when not a key column), default value, and origin. For example, id is the only
                // key column, so its position is 1.
                HashMap<String, TableInfo.Column> userChannelInfoColumns = new HashMap<>(4);
                userChannelInfoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                userChannelInfoColumns.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                userChannelInfoColumns.put("channelFlag", new TableInfo.Column("channelFlag", "TEXT", true, 0, null, 1));
                userChannelInfoColumns.put("channelContent", new TableInfo.Column("channelContent", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> userChannelInfoForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> userChannelInfoIndices = new HashSet<>(1);
                // The index name and column must match the CREATE INDEX statement in createAllTables().
                userChannelInfoIndices.add(new TableInfo.Index("index_USER_CHANNEL_INFO_channelFlag", false, Arrays.asList("channelFlag")));
                TableInfo userChannelInfoExpected = new TableInfo("USER_CHANNEL_INFO", userChannelInfoColumns, userChannelInfoForeignKeys, userChannelInfoIndices);
                // TableInfo.read loads the table's actual columns, foreign keys and indices from
                // the open database. equals fails on any difference, including a table that does
                // not exist.
                TableInfo userChannelInfoExisting = TableInfo.read(db, "USER_CHANNEL_INFO");
                if (!userChannelInfoExpected.equals(userChannelInfoExisting)) {
                    // Validation stops at the first mismatched table. The message holds both the
                    // expected and the found schema, for the error RoomOpenHelper raises on a
                    // failed check.
                    return new RoomOpenHelper.ValidationResult(false, "USER_CHANNEL_INFO(com.brimemex.future.marble.moudle.allFuture.common.db.entity.UserChannel).\n Expected:\n" + userChannelInfoExpected + "\n Found:\n" + userChannelInfoExisting);
                }
                HashMap<String, TableInfo.Column> userInfoColumns = new HashMap<>(2);
                userInfoColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                userInfoColumns.put("selectedLocation", new TableInfo.Column("selectedLocation", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> userInfoForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> userInfoIndices = new HashSet<>(0);
                TableInfo userInfoExpected = new TableInfo("USER_INFO", userInfoColumns, userInfoForeignKeys, userInfoIndices);
                TableInfo userInfoExisting = TableInfo.read(db, "USER_INFO");
                if (!userInfoExpected.equals(userInfoExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "USER_INFO(com.brimemex.future.marble.moudle.allFuture.common.db.entity.UserInfo).\n Expected:\n" + userInfoExpected + "\n Found:\n" + userInfoExisting);
                }
                HashMap<String, TableInfo.Column> futureAnalysisColumns = new HashMap<>(2);
                // Though declared AUTOINCREMENT in createAllTables, id is still described here as
                // INTEGER, not-null, at primary-key position 1.
                futureAnalysisColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                futureAnalysisColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> futureAnalysisForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> futureAnalysisIndices = new HashSet<>(0);
                TableInfo futureAnalysisExpected = new TableInfo("future_analysis", futureAnalysisColumns, futureAnalysisForeignKeys, futureAnalysisIndices);
                TableInfo futureAnalysisExisting = TableInfo.read(db, "future_analysis");
                if (!futureAnalysisExpected.equals(futureAnalysisExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "future_analysis(com.brimemex.future.marble.moudle.allFuture.common.db.entity.FutureAnalysis).\n Expected:\n" + futureAnalysisExpected + "\n Found:\n" + futureAnalysisExisting);
                }
                // Reached only when all three tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c3e59cacbe07986f33a6b74ad8d47e8", "758a79c75fd5598c2908855f7d45fc03");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A null context is rejected here, before any platform helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // RoomOpenHelper is passed as the callback, so SQLite's open, create and upgrade
            // events flow into the delegate above.
            SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
            return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
        }
    }

    @Override
    public FutureAnalysisDao postDao() {
        FutureAnalysisDao fdao;
        // This is double-checked locking. The fast path returns the cached DAO without locking,
        // and the check inside the lock ensures that two threads racing on the first call create
        // only one FutureAnalysisDaoImpl.
        if (futureAnalysisDao != null) {
            return futureAnalysisDao;
        } else {
            synchronized (this) {
                if (futureAnalysisDao == null) {
                    futureAnalysisDao = new FutureAnalysisDaoImpl(this);
                }
                // The instance is copied to a local while the lock is still held, and that local
                // is returned after the lock is released.
                fdao = futureAnalysisDao;
            }
            return fdao;
        }
    }

    @Override
    public UserInfoDao userInfoDao() {
        UserInfoDao fdao;
        // Uses the same double-checked pattern, so at most one UserInfoDaoImpl is created and
        // shared by all callers.
        if (userInfoDao != null) {
            return userInfoDao;
        } else {
            synchronized (this) {
                if (userInfoDao == null) {
                    userInfoDao = new UserInfoDaoImpl(this);
                }
                fdao = userInfoDao;
            }
            return fdao;
        }
    }

  @Override
  public void clearAllTables() {
    // Room throws if this runs on the main thread, because the deletes below block on disk writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction. If any of them throws, endTransaction runs
      // without setTransactionSuccessful, the deletes roll back, and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `USER_CHANNEL_INFO`");
      _db.execSQL("DELETE FROM `USER_INFO`");
      _db.execSQL("DELETE FROM `future_analysis`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }
}
