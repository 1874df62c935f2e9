/*
 * Implements the data-access interface for the future_analysis table on a Room database. The
 * constructor builds one reusable insert statement adapter and one delete statement adapter. Each
 * query method wraps its work in a Callable and passes it to CoroutinesRoom.execute together with
 * the caller's Continuation, following the Kotlin suspend calling convention, which is why results
 * come back as Object. Reads take a pooled RoomSQLiteQuery, walk a cursor, and release both in a
 * finally block. Writes run inside a database transaction.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.entity.FutureAnalysis;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FutureAnalysisDaoImpl implements FutureAnalysisDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<FutureAnalysis> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<FutureAnalysis> deletionAdapter;

  public FutureAnalysisDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // nullif(?, 0) turns an id of 0 into NULL and writes any other id as given. So an entity with
    // id 0 is stored with a NULL id, while one with id 5 is written as 5. OR ABORT makes a
    // constraint conflict fail the statement with an exception.
    this.insertionAdapter = new EntityInsertionAdapter<FutureAnalysis>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `future_analysis` (`id`,`value`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FutureAnalysis value) {
        stmt.bindLong(1, value.id);
        // The constructor of FutureAnalysis rejects a null value, but the field is public and
        // mutable, so it can still be null here; in that case NULL is bound.
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    // Deletes match on id alone; the value field of the passed entity is ignored.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FutureAnalysis>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `future_analysis` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FutureAnalysis value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public Object getAll(Continuation<? super FutureAnalysis[]> continuation) {
    // The query has zero bind arguments. The acquired statement comes from a pool and must be
    // released, which the finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM future_analysis", 0);
    // The false argument means Room does not treat this read as a transaction.
    return CoroutinesRoom.execute(db, false, new Callable<FutureAnalysis[]>() {
      @Override
      public FutureAnalysis[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and an exception is
          // thrown if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The array is sized from the row count, and each row fills the next slot in cursor
          // order. An empty table yields an empty array, not null.
          final FutureAnalysis[] _result = new FutureAnalysis[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final FutureAnalysis _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item_1 = new FutureAnalysis(_tmpId,_tmpValue);
            _result[_index] = _item_1;
            ++_index;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM future_analysis", 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always returns exactly one row. The code still guards against an empty cursor
          // or a NULL cell, so the Integer handed to the caller is typed as nullable.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final FutureAnalysis[] futureAnalyses, Continuation<? super Unit> continuation) {
    // The true argument marks this work as a transaction for Room. The callable also opens its own
    // transaction around the batch.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array is inserted in one transaction. If any row aborts, the exception skips
        // setTransactionSuccessful, so endTransaction rolls back the rows already written by the
        // same call.
        db.beginTransaction();
        try {
          insertionAdapter.insert(futureAnalyses);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final FutureAnalysis futureAnalyze, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns without throwing; endTransaction runs
        // on every path.
        db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the new row. For an entity with id 0, this is
          // the id the database assigned, not 0.
          long _result = insertionAdapter.insertAndReturnId(futureAnalyze);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }
}
