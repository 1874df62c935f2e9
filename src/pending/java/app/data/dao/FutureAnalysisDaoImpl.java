package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.entity.FutureAnalysis;

import x0.u.e;
import x0.u.j;
import x0.u.l;
import x0.w.a.f.f;

@SuppressWarnings("unchecked")
public final class FutureAnalysisDaoImpl implements FutureAnalysisDao {
  public final j db;

  public final e<FutureAnalysis> insertionAdapter;

  public final x0.u.d_2<FutureAnalysis> deletionAdapter;

  public FutureAnalysisDaoImpl(j __db) {
    this.db = __db;
    this.insertionAdapter = new e<FutureAnalysis>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 means "no id yet"; any other id is stored
        // as given, and a conflict aborts the statement.
        return "INSERT OR ABORT INTO `future_analysis` (`id`,`value`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void d(f stmt, FutureAnalysis value) {
        stmt.a.bindLong(1, value.id);
        // The constructor rejects a null value, but the field is public and mutable, so null can
        // still arrive here and is bound as NULL.
        if (value.value == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.value);
        }
      }
    };
    this.deletionAdapter = new x0.u.d_2<FutureAnalysis>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `future_analysis` WHERE `id` = ?";
      }

      @Override
      public void d(f stmt, FutureAnalysis value) {
        stmt.a.bindLong(1, value.id);
      }
    };
    // Created but never stored
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public Object getAll(Continuation<? super FutureAnalysis[]> continuation) {
    final l _statement = l.c("SELECT * FROM future_analysis", 0);
    return x0.u.b.a(db, false, new Callable<FutureAnalysis[]>() {
      @Override
      public FutureAnalysis[] call() throws Exception {
        final Cursor _cursor = x0.u.r.b.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = w0.a.a.a.a.A(_cursor, "id");
          final int _cursorIndexOfValue = w0.a.a.a.a.A(_cursor, "value");
          // The array is sized from the row count before iterating, and each row fills the next
          // slot; an empty table gives an empty array, never null.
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
          // Runs on every path, including when mapping a row throws, so the cursor and statement
          // are always released.
          _cursor.close();
          _statement.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object count2(Continuation<? super Integer> continuation) {
    final l _statement = l.c("SELECT count(*) FROM future_analysis", 0);
    return x0.u.b.a(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = x0.u.r.b.b(db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one row, so this normally returns the row count, with 0
          // for an empty table.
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
          _statement.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final FutureAnalysis[] futureAnalyses, Continuation<? super Unit> continuation) {
    return x0.u.b.a(db, true, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        db.c();
        try {
          deletionAdapter.e(futureAnalyses);
          db.l();
          return Unit.INSTANCE;
        } finally {
          db.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final FutureAnalysis futureAnalyze, Continuation<? super Long> continuation) {
    return x0.u.b.a(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // db.l() is reached only when the insert returns without throwing; db.g() in finally runs
        // on every path.
        db.c();
        try {
          long _result = insertionAdapter.e(futureAnalyze);
          db.l();
          return _result;
        } finally {
          db.g();
        }
      }
    }, continuation);
  }
}
