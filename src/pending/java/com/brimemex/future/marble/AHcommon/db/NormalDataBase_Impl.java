package com.brimemex.future.marble.AHcommon.db;

import android.content.Context;

import app.cookie.db.CookieDao;
import app.cookie.db.CookieDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import x0.u.h;
import x0.u.k;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NormalDataBase_Impl extends NormalDataBase {
  public volatile CookieDao _cookieDao;

  @Override
  public h e() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h(this, _shadowTablesMap, _viewTables, "COOKIE");
  }

  public static List getDropCallbacks(NormalDataBase_Impl uui) {
    return uui.h;
  }

  public static List getOpenCallbacks(NormalDataBase_Impl uui) {
    return uui.h;
  }

  @Override
  public x0.w.a.c f(x0.u.c configuration) {
    // The hash inserted into room_master_table in a() is the same first string passed to k at the
    // end of this call, so change both together with the schema.
    final k _openCallback = new k(configuration, new k.a(11) {
      @Override
      public void a(x0.w.a.b _db) {
        ((x0.w.a.f.a)_db).a.execSQL("CREATE TABLE IF NOT EXISTS `COOKIE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `DOMAIN` TEXT, `PATH` TEXT, `PORT` INTEGER NOT NULL, `NAME` TEXT, `VALUE` TEXT NOT NULL, `EXPIRES` INTEGER NOT NULL)");
        ((x0.w.a.f.a)_db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((x0.w.a.f.a)_db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc461525b67a6a0e0013e99ce96422a9')");
      }

      // Drops COOKIE, then only checks the entries of h. A null entry throws NullPointerException;
      // the others are left untouched.
      @Override
      public void b(x0.w.a.b _db) {
        ((x0.w.a.f.a)_db).a.execSQL("DROP TABLE IF EXISTS `COOKIE`");
        // getDropCallbacks and getOpenCallbacks both return h, so b(), c() and d() all walk the
        // same list.
        if (NormalDataBase_Impl.getDropCallbacks(NormalDataBase_Impl.this) != null) {
          final int _size = NormalDataBase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            if (NormalDataBase_Impl.this.h.get(_i) == null) throw null;
          }
        }
      }

      @Override
      public void c(x0.w.a.b _db) {
        if (NormalDataBase_Impl.getOpenCallbacks(NormalDataBase_Impl.this) != null) {
          final int _size = NormalDataBase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            if (NormalDataBase_Impl.this.h.get(_i) == null) throw null;
          }
        }
      }

      @Override
      public void d(x0.w.a.b _db) {
        // a_4 is assigned before i(_db) runs, so it already holds this database during that call.
        NormalDataBase_Impl.this.a_4 = _db;
        NormalDataBase_Impl.this.i(_db);
        if (NormalDataBase_Impl.getOpenCallbacks(NormalDataBase_Impl.this) != null) {
          final int _size = NormalDataBase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            if (NormalDataBase_Impl.this.h.get(_i) == null) throw null;
          }
        }
      }

      @Override
      public void e(x0.w.a.b _db) {
      }

      @Override
      public void f(x0.w.a.b _db) {
        x0.u.r.b.a(_db);
      }

      @Override
      public k.b g(x0.w.a.b _db) {
        // Expected COOKIE layout, which must mirror the CREATE TABLE in a(). True in the third
        // argument marks exactly the NOT NULL columns, and only id has 1 in the fourth, matching
        // its PRIMARY KEY.
        final HashMap<String, x0.u.r.c.a> _columnsCookie = new HashMap<String, x0.u.r.c.a>(7);
        _columnsCookie.put("id", new x0.u.r.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsCookie.put("DOMAIN", new x0.u.r.c.a("DOMAIN", "TEXT", false, 0, null, 1));
        _columnsCookie.put("PATH", new x0.u.r.c.a("PATH", "TEXT", false, 0, null, 1));
        _columnsCookie.put("PORT", new x0.u.r.c.a("PORT", "INTEGER", true, 0, null, 1));
        _columnsCookie.put("NAME", new x0.u.r.c.a("NAME", "TEXT", false, 0, null, 1));
        _columnsCookie.put("VALUE", new x0.u.r.c.a("VALUE", "TEXT", true, 0, null, 1));
        _columnsCookie.put("EXPIRES", new x0.u.r.c.a("EXPIRES", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared, so the existing table must have none for the
        // check to pass.
        final HashSet<x0.u.r.c.b> _foreignKeysCookie = new HashSet<x0.u.r.c.b>(0);
        final HashSet<x0.u.r.c.d_2> _indicesCookie = new HashSet<x0.u.r.c.d_2>(0);
        final x0.u.r.c _infoCookie = new x0.u.r.c("COOKIE", _columnsCookie, _foreignKeysCookie, _indicesCookie);
        final x0.u.r.c _existingCookie = x0.u.r.c.a(_db, "COOKIE");
        // Any difference returns false with both layouts in the message. Nothing in the table is
        // altered here.
        if (! _infoCookie.equals(_existingCookie)) {
          return new k.b(false, "COOKIE(com.bratelor.dls.marble.basedata.net.Cookie).\n"
                  + " Expected:\n" + _infoCookie + "\n"
                  + " Found:\n" + _existingCookie);
        }
        return new k.b(true, null);
      }
    }, "dc461525b67a6a0e0013e99ce96422a9", "ddd9b4a04ef318254fb3bbacc07154fb");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after k is built. A null context fails with
    // IllegalArgumentException before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final x0.w.a.c.b _sqliteConfig = new x0.w.a.c.b(_context, _name, _openCallback);
    final x0.w.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public CookieDao getCookieDao() {
    // Double-checked on this. _cookieDao is volatile, and at most one CookieDaoImpl is created per
    // database object.
    if (_cookieDao != null) {
      return _cookieDao;
    } else {
      synchronized(this) {
        if(_cookieDao == null) {
          _cookieDao = new CookieDaoImpl(this);
        }
        return _cookieDao;
      }
    }
  }

}
