/*
 * Room database with a single table of AnalysisRow entities at schema version 1. It is opened
 * once, lazily, through the companion's instance using the application context, and rows are read
 * and written through analysisDao.
 */
package com.brimemex.dls.marble.common.analysis.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.analysis.db.AnalysisDao
import app.analysis.db.AnalysisRow
import app.util6.CommonUtils

@Database(entities = [(AnalysisRow::class)], version = 1)
abstract class AnalysisDatabase : RoomDatabase() {
    companion object {
        /**
         * The database is built on the first read of instance, and lazy's default synchronized
         * mode builds it only once even under concurrent first reads.
         */
        val instance by lazy(object : () -> AnalysisDatabase {
            override fun invoke(): AnalysisDatabase =
                Room.databaseBuilder(
                    CommonUtils.appContext,
                    AnalysisDatabase::class.java,
                    "analysis_db",
                ).build()
        })
    }

    abstract fun analysisDao(): AnalysisDao
}
