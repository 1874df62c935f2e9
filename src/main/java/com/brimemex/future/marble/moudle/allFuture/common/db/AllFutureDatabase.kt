/*
 * Room database with the two DAOs, created once under the name all-future-db with stepwise
 * migrations from version 1 to 4. instance and getInstance both return the object built in
 * InstanceHolder. When no registered migration covers a version jump, Room rebuilds the database
 * and its data is lost.
 */
package com.brimemex.future.marble.moudle.allFuture.common.db

import androidx.room.Room
import androidx.room.RoomDatabase
import app.future.marble.core.base.db.DatabaseMigration
import app.data.dao.FutureAnalysisDao
import app.data.dao.UserInfoDao
import com.brimemex.future.marble.MyApplication

abstract class AllFutureDatabase : RoomDatabase() {

    abstract fun postDao(): FutureAnalysisDao

    abstract fun userInfoDao(): UserInfoDao
    companion object {
        val instance: AllFutureDatabase
            @JvmName("instance") get() = InstanceHolder.instance

        fun getInstance(): AllFutureDatabase = InstanceHolder.instance

        //版本1迁移到版本2
        private val migration1To2 =
            DatabaseMigration(MyApplication.appContext, AllFutureDatabase::class.java, 1, 2)

        private val migration2To3 =
            DatabaseMigration(MyApplication.appContext, AllFutureDatabase::class.java, 2, 3)

        private val migration3To4 =
            DatabaseMigration(MyApplication.appContext, AllFutureDatabase::class.java, 3, 4)
    }

    object InstanceHolder {
        /**
         * The holder object is initialized on first access, so the database is built at that
         * point, reading MyApplication.appContext and the companion's migration objects.
         */
        val instance: AllFutureDatabase = Room.databaseBuilder(MyApplication.appContext, AllFutureDatabase::class.java, "all-future-db")
            .fallbackToDestructiveMigration()
            .addMigrations(migration1To2, migration2To3, migration3To4)
            .build()
    }

}
