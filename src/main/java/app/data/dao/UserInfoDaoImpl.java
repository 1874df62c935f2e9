/*
 * Provides Room-backed access to the USER_INFO table: a lookup by userId and an insert with OR
 * REPLACE semantics. Both run through CoroutinesRoom.execute with the caller's Continuation, in
 * the Kotlin suspend style. The lookup uses a pooled query that is released in a finally block,
 * and the insert runs inside a transaction.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.entity.UserInfo2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserInfoDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<UserInfo2> insertionAdapter;

  public UserInfoDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // OR REPLACE means a row that conflicts on a unique key is removed and replaced. If userId is
    // the key, inserting the same userId twice leaves one row holding the latest selectedLocation.
    this.insertionAdapter = new EntityInsertionAdapter<UserInfo2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `USER_INFO` (`userId`,`selectedLocation`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo2 value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.selectedLocation == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.selectedLocation);
        }
      }
    };
  }

  public Object getUserInfo(String userId, Continuation<? super UserInfo2> continuation) {
    // The statement declares one bind argument, which fills the single placeholder for userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_INFO WHERE userId =?", 1);
    int _argIndex = 1;
    // The argument is bound here, before execute, so the Callable only has to run the
    // already-prepared statement.
    _statement.bindString(_argIndex, userId);
    return CoroutinesRoom.execute(db, false, new Callable<UserInfo2>() {
      @Override
      public UserInfo2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSelectedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedLocation");
          final UserInfo2 _result;
          // Only the first matching row is read. When no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSelectedLocation;
            _tmpSelectedLocation = _cursor.getString(_cursorIndexOfSelectedLocation);
            // The UserInfo2 constructor rejects null arguments, so a NULL in either column makes
            // this line throw instead of returning a partial object.
            _result = new UserInfo2(_tmpUserId,_tmpSelectedLocation);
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

  /**
   * Unlike the insert in FutureAnalysisDaoImpl, this one returns Unit, not the row id.
   */
  public Object insert(final UserInfo2 userInfo, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after the insert succeeds; endTransaction runs on every path.
        db.beginTransaction();
        try {
          insertionAdapter.insert(userInfo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }
}
