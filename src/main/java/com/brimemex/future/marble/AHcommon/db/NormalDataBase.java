/*
 * Holds one lazily built Room database, file "marble-db", whose only DAO is cookieDao. getInstance
 * uses double-checked locking on the volatile instance, so concurrent first calls build it once
 * from MyApplication.appContext.
 */
package com.brimemex.future.marble.AHcommon.db;

import app.cookie.db.CookieDao;

import com.brimemex.future.marble.MyApplication;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class NormalDataBase extends RoomDatabase {
    public abstract CookieDao cookieDao();

    public static volatile NormalDataBase instance;
    public static NormalDataBase getInstance() {
        if (instance == null) {
            synchronized (NormalDataBase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<NormalDataBase> databaseBuilder = Room.databaseBuilder(MyApplication.appContext, NormalDataBase.class, "marble-db");
                    databaseBuilder.allowMainThreadQueries();
                    databaseBuilder.fallbackToDestructiveMigration();
                    // The 1-to-6 migration runs no SQL; version gaps that no migration covers fall
                    // back to dropping and recreating the tables.
                    databaseBuilder.addMigrations(migration);
                    instance = databaseBuilder.build();
                }
            }
        }
        return instance;
    }

    public static Migration migration = new Migration(1, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 版本1到6无需执行迁移语句
        }
    };
}
