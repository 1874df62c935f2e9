package com.brimemex.future.marble.moudle.allFuture.common.db;

import android.content.Context;

import app.data.dao.FutureAnalysisDao;
import app.data.dao.FutureAnalysisDaoImpl;
import app.data.dao.UserInfoDao;
import app.data.dao.UserInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import x0.u.h;
import x0.u.j;
import x0.u.k;

/**
 * Database with three tables: USER_CHANNEL_INFO, USER_INFO and future_analysis. Their names appear
 * in e(), and their columns and index appear in both a() and g(). Change these places together.
 */
public final class AllFutureDatabase_Impl extends AllFutureDatabase {
    public volatile FutureAnalysisDao futureAnalysisDao;

    public volatile UserInfoDao userInfoDao;

    @Override
    public h e() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new h(this, shadowTablesMap, viewTables, "USER_CHANNEL_INFO", "USER_INFO", "future_analysis");
    }

    @Override
    public x0.w.a.c f(x0.u.c databaseConfiguration) {
        k openHelper = new k(databaseConfiguration, new k.a(4) {
            @Override
            public void a(x0.w.a.b db4) {
                x0.w.a.f.a fdb4 = (x0.w.a.f.a) db4;
                // Column types and NOT NULL flags here must agree with the column entries built in
                // g(), or g() reports the table as mismatched.
                fdb4.a.execSQL("CREATE TABLE IF NOT EXISTS `USER_CHANNEL_INFO` (`id` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `channelFlag` TEXT NOT NULL, `channelContent` TEXT NOT NULL, PRIMARY KEY(`id`))");
                fdb4.a.execSQL("CREATE INDEX IF NOT EXISTS `index_USER_CHANNEL_INFO_channelFlag` ON `USER_CHANNEL_INFO` (`channelFlag`)");
                fdb4.a.execSQL("CREATE TABLE IF NOT EXISTS `USER_INFO` (`userId` TEXT NOT NULL, `selectedLocation` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
                fdb4.a.execSQL("CREATE TABLE IF NOT EXISTS `future_analysis` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL)");
                fdb4.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The value written here is the same as the first string passed after this
                // callback. Keep the two identical when the schema changes.
                fdb4.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c3e59cacbe07986f33a6b74ad8d47e8')");
            }

            @Override
            public void b(x0.w.a.b db4) {
                x0.w.a.f.a fdb4 = (x0.w.a.f.a) db4;
                // Every table created in a() is dropped, but room_master_table is left in place.
                fdb4.a.execSQL("DROP TABLE IF EXISTS `USER_CHANNEL_INFO`");
                fdb4.a.execSQL("DROP TABLE IF EXISTS `USER_INFO`");
                fdb4.a.execSQL("DROP TABLE IF EXISTS `future_analysis`");
                if (AllFutureDatabase_Impl.this.h != null) {
                    int size = AllFutureDatabase_Impl.this.h.size();
                    for (int i = 0;
                         i < size;
                         i++) {
                        if (((j.b)AllFutureDatabase_Impl.this.h.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void c(x0.w.a.b db4) {
                if (AllFutureDatabase_Impl.this.h != null) {
                    int size = AllFutureDatabase_Impl.this.h.size();
                    for (int i = 0;
                         i < size;
                         i++) {
                        if (((j.b)AllFutureDatabase_Impl.this.h.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void d(x0.w.a.b db4) {
                AllFutureDatabase_Impl.this.a_4 = db4;
                AllFutureDatabase_Impl.this.i(db4);
                List<j.b> callbacks = AllFutureDatabase_Impl.this.h;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0;
                         i < size;
                         i++) {
                        if (((j.b)AllFutureDatabase_Impl.this.h.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void e(x0.w.a.b db4) {
            }

            @Override
            public void f(x0.w.a.b db4) {
                x0.u.r.b.a(db4);
            }

            @Override
            public k.b g(x0.w.a.b db4) {
                // The expected descriptions built here are compared with what the open database
                // holds. Tables are checked in order, and the first mismatch returns at once with
                // the entity class, the expected form and the found form. Later tables go
                // unchecked.
                HashMap<String, x0.u.r.c.a> userChannelInfoColumns = new HashMap<>(4);
                userChannelInfoColumns.put("id", new x0.u.r.c.a("id", "INTEGER", true, 1, null, 1));
                userChannelInfoColumns.put("channelId", new x0.u.r.c.a("channelId", "INTEGER", true, 0, null, 1));
                userChannelInfoColumns.put("channelFlag", new x0.u.r.c.a("channelFlag", "TEXT", true, 0, null, 1));
                userChannelInfoColumns.put("channelContent", new x0.u.r.c.a("channelContent", "TEXT", true, 0, null, 1));
                HashSet<x0.u.r.c.b> userChannelInfoForeignKeys = new HashSet<>(0);
                HashSet<x0.u.r.c.d_2> userChannelInfoIndices = new HashSet<>(1);
                // The index name and column must match the CREATE INDEX statement in a().
                userChannelInfoIndices.add(new x0.u.r.c.d_2("index_USER_CHANNEL_INFO_channelFlag", false, Arrays.asList("channelFlag")));
                x0.u.r.c userChannelInfoExpected = new x0.u.r.c("USER_CHANNEL_INFO", userChannelInfoColumns, userChannelInfoForeignKeys, userChannelInfoIndices);
                x0.u.r.c userChannelInfoExisting = x0.u.r.c.a(db4, "USER_CHANNEL_INFO");
                if (!userChannelInfoExpected.equals(userChannelInfoExisting)) {
                    return new k.b(false, "USER_CHANNEL_INFO(com.brimemex.future.marble.moudle.allFuture.common.db.entity.UserChannel).\n Expected:\n" + userChannelInfoExpected + "\n Found:\n" + userChannelInfoExisting);
                }
                HashMap<String, x0.u.r.c.a> userInfoColumns = new HashMap<>(2);
                userInfoColumns.put("userId", new x0.u.r.c.a("userId", "TEXT", true, 1, null, 1));
                userInfoColumns.put("selectedLocation", new x0.u.r.c.a("selectedLocation", "TEXT", true, 0, null, 1));
                HashSet<x0.u.r.c.b> userInfoForeignKeys = new HashSet<>(0);
                HashSet<x0.u.r.c.d_2> userInfoIndices = new HashSet<>(0);
                x0.u.r.c userInfoExpected = new x0.u.r.c("USER_INFO", userInfoColumns, userInfoForeignKeys, userInfoIndices);
                x0.u.r.c userInfoExisting = x0.u.r.c.a(db4, "USER_INFO");
                if (!userInfoExpected.equals(userInfoExisting)) {
                    return new k.b(false, "USER_INFO(com.brimemex.future.marble.moudle.allFuture.common.db.entity.UserInfo).\n Expected:\n" + userInfoExpected + "\n Found:\n" + userInfoExisting);
                }
                HashMap<String, x0.u.r.c.a> futureAnalysisColumns = new HashMap<>(2);
                futureAnalysisColumns.put("id", new x0.u.r.c.a("id", "INTEGER", true, 1, null, 1));
                futureAnalysisColumns.put("value", new x0.u.r.c.a("value", "TEXT", true, 0, null, 1));
                HashSet<x0.u.r.c.b> futureAnalysisForeignKeys = new HashSet<>(0);
                HashSet<x0.u.r.c.d_2> futureAnalysisIndices = new HashSet<>(0);
                x0.u.r.c futureAnalysisExpected = new x0.u.r.c("future_analysis", futureAnalysisColumns, futureAnalysisForeignKeys, futureAnalysisIndices);
                x0.u.r.c futureAnalysisExisting = x0.u.r.c.a(db4, "future_analysis");
                if (!futureAnalysisExpected.equals(futureAnalysisExisting)) {
                    return new k.b(false, "future_analysis(com.brimemex.future.marble.moudle.allFuture.common.db.entity.FutureAnalysis).\n Expected:\n" + futureAnalysisExpected + "\n Found:\n" + futureAnalysisExisting);
                }
                // This is reached only when all three tables match.
                return new k.b(true, null);
            }
        }, "6c3e59cacbe07986f33a6b74ad8d47e8", "758a79c75fd5598c2908855f7d45fc03");
        Context context = databaseConfiguration.b;
        String name = databaseConfiguration.c;
        // A null context is rejected here, before the configuration on the next line is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            x0.w.a.c.b configuration = new x0.w.a.c.b(context, name, openHelper);
            return databaseConfiguration.a.a(configuration);
        }
    }

    /**
     * The DAO is created lazily with a double check. The unlocked read serves later calls. The
     * re-check under the lock stops two threads that both saw null from each building a DAO. The
     * field is volatile, so other threads read the fully built instance.
     */
    @Override
    public FutureAnalysisDao postDao() {
        FutureAnalysisDao fdao;
        if (futureAnalysisDao != null) {
            return futureAnalysisDao;
        } else {
            synchronized (this) {
                if (futureAnalysisDao == null) {
                    futureAnalysisDao = new FutureAnalysisDaoImpl(this);
                }
                fdao = futureAnalysisDao;
            }
            return fdao;
        }
    }

    /**
     * This uses the same lazy, single-instance pattern as postDao(), for the user info DAO.
     */
    @Override
    public UserInfoDao commentDao() {
        UserInfoDao fdao;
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
}
