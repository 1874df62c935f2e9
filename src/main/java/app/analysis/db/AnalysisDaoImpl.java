/*
 * A Room-based AnalysisDao over analysis_table, whose columns are id and value. The constructor
 * builds statement adapters bound to the given RoomDatabase. insert runs the insertion adapter
 * inside a transaction. getAll and getCount run raw SELECT queries through DBUtil and read the
 * cursor by column index, closing the cursor and releasing the pooled query on every exit.
 */
package app.analysis.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class AnalysisDaoImpl implements AnalysisDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AnalysisRow> __insertionAdapterOfAnalysisRow;

  public final EntityDeletionOrUpdateAdapter<AnalysisRow> __deletionAdapterOfAnalysisRow;

  public AnalysisDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalysisRow = new EntityInsertionAdapter<AnalysisRow>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, leaving the id to the database, while a nonzero
        // id is stored as given; OR ABORT makes a constraint conflict fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `analysis_table` (`id`,`value`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalysisRow value) {
        stmt.bindLong(1, value.id);
        // SupportSQLiteStatement.bindString does not accept null, so a null value is bound as SQL
        // NULL instead.
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    this.__deletionAdapterOfAnalysisRow = new EntityDeletionOrUpdateAdapter<AnalysisRow>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `analysis_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalysisRow value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public long insert(AnalysisRow analysisRow) {
    // The insert fails fast if a suspending Room transaction is open. It commits only when
    // setTransactionSuccessful is reached; an exception skips that call, and endTransaction rolls
    // the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAnalysisRow.insertAndReturnId(analysisRow);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AnalysisRow[] getAll() {
    final String _sql = "SELECT * FROM analysis_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The array is sized from the cursor count and filled in cursor order; an empty table yields
      // a zero-length array, not null.
      final AnalysisRow[] _result = new AnalysisRow[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final AnalysisRow _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new AnalysisRow(_tmpId,_tmpValue);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) FROM analysis_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row, so moveToFirst normally succeeds; if it does not, the method
      // reports 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
