package app.future.marble.core.base.db

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The step of a Room database from one version to the next. The schemas of the older versions
 * are not in the project, so a step keeps the tables as they are.
 */
class DatabaseMigration(val context: Context, val databaseClass: Class<*>, startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
