package app.analysis.db;

import android.database.Cursor;

import x0.u.d_2;
import x0.u.e;
import x0.u.j;
import x0.u.l;
import x0.w.a.f.f;

@SuppressWarnings("unchecked")
public final class AnalysisDaoImpl implements AnalysisDao {
  public final j __db;

  public final e<AnalysisRow> __insertionAdapterOfAnalysisRow;

  public final d_2<AnalysisRow> __deletionAdapterOfAnalysisRow;

  public AnalysisDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalysisRow = new e<AnalysisRow>(__db) {
      @Override
      public String b() {
        // nullif turns id 0 into NULL, so the table assigns the key. Any other id is used as
        // given, and a clash aborts the insert.
        return "INSERT OR ABORT INTO `analysis_table` (`id`,`value`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void d(f stmt, AnalysisRow value) {
        // The row id is bound as-is, and 0 is mapped to NULL by the SQL.
        stmt.a.bindLong(1, value.id);
        if (value.value == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.value);
        }
      }
    };
    this.__deletionAdapterOfAnalysisRow = new d_2<AnalysisRow>(__db) {
      @Override
      public String b() {
        // Matches by id only; value is ignored.
        return "DELETE FROM `analysis_table` WHERE `id` = ?";
      }

      @Override
      public void d(f stmt, AnalysisRow value) {
        stmt.a.bindLong(1, value.id);
      }
    };
  }

  @Override
  public long insert(AnalysisRow analysisRow) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfAnalysisRow.e(analysisRow);
      __db.l();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public AnalysisRow[] getAll() {
    final String _sql = "SELECT * FROM analysis_table";
    final l _statement = l.c(_sql, 0);
    __db.b();
    final Cursor _cursor = x0.u.r.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = w0.a.a.a.a.A(_cursor, "id");
      final int _cursorIndexOfValue = w0.a.a.a.a.A(_cursor, "value");
      // The array is sized from the row count, and each row fills the next slot in cursor order.
      final AnalysisRow[] _result = new AnalysisRow[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final AnalysisRow _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpValue;
        // A NULL column comes back as null.
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new AnalysisRow(_tmpId,_tmpValue);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor and statement are released even if reading throws.
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) FROM analysis_table";
    final l _statement = l.c(_sql, 0);
    __db.b();
    final Cursor _cursor = x0.u.r.b.b(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row. The fallback covers an empty cursor with 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }
}
