package app.cookie.db;

import x0.u.j;
import x0.u.n;
import x0.w.a.f.f;

@SuppressWarnings("unchecked")
public final class CookieDaoImpl implements CookieDao {
  public final j __db;

  public final n __preparedStmtOfDeleteAll;

  public CookieDaoImpl(j __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new n(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM COOKIE";
                return _query;
            }
        };
  }

  /**
   * Deletes every row in COOKIE. The statement is handed back in finally, so it is returned even
   * when execution throws.
   */
  public void deleteAll() {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.a();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.c(_stmt);
    }
  }
}
