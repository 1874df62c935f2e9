package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.entity.UserInfo2;

import x0.u.e;
import x0.u.j;
import x0.u.l;
import x0.w.a.f.f;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserInfoDao {
  public final j db;

  public final e<UserInfo2> insertionAdapter;

  public UserInfoDaoImpl(j __db) {
    this.db = __db;
    this.insertionAdapter = new e<UserInfo2>(__db) {
      @Override
      public String b() {
        // OR REPLACE means a conflicting row is replaced instead of failing, so inserting the same
        // user again overwrites it.
        return "INSERT OR REPLACE INTO `USER_INFO` (`userId`,`selectedLocation`) VALUES (?,?)";
      }

      @Override
      public void d(f stmt, UserInfo2 value) {
        if (value.userId == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindString(1, value.userId);
        }
        if (value.selectedLocation == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.selectedLocation);
        }
      }
    };
  }

  public Object getUserInfo(String userId, Continuation<? super UserInfo2> continuation) {
    final l _statement = l.c("SELECT * FROM USER_INFO WHERE userId =?", 1);
    int _argIndex = 1;
    // userId fills the single placeholder; bind positions start at 1.
    _statement.f(_argIndex, userId);
    return x0.u.b.a(db, false, new Callable<UserInfo2>() {
      @Override
      public UserInfo2 call() throws Exception {
        final Cursor _cursor = x0.u.r.b.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = w0.a.a.a.a.A(_cursor, "userId");
          final int _cursorIndexOfSelectedLocation = w0.a.a.a.a.A(_cursor, "selectedLocation");
          final UserInfo2 _result;
          // Only the first matching row is read; no match returns null rather than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSelectedLocation;
            _tmpSelectedLocation = _cursor.getString(_cursorIndexOfSelectedLocation);
            _result = new UserInfo2(_tmpUserId,_tmpSelectedLocation);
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

  public Object insert(final UserInfo2 userInfo, Continuation<? super Unit> continuation) {
    return x0.u.b.a(db, true, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        // db.l() is reached only after the insert succeeds; db.g() in finally runs on every path.
        db.c();
        try {
          final e<UserInfo2> adapter = insertionAdapter;
          final f stmt = adapter.a();
          try {
            adapter.d(stmt, userInfo);
            stmt.b.executeInsert();
          } catch (Throwable error) {
            adapter.c(stmt);
            throw error;
          }
          // release the shared statement
          if (stmt == adapter.c) {
            adapter.a.set(false);
          }
          db.l();
          return Unit.INSTANCE;
        } finally {
          db.g();
        }
      }
    }, continuation);
  }
}
