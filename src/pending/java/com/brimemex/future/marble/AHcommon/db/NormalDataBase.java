package com.brimemex.future.marble.AHcommon.db;

import app.cookie.db.CookieDao;

import com.brimemex.future.marble.MyApplication;

import x0.u.j;

/**
 * Only the abstract DAO accessor and the shared instance are declared here; the generated subclass
 * supplies the schema.
 */
public abstract class NormalDataBase extends j {
    public abstract CookieDao getCookieDao();

    public static volatile NormalDataBase instance;
    /**
     * Double-checked locking: instance is volatile, so a fully built database is seen by other
     * threads, and the builder runs at most once per process.
     */
    public static NormalDataBase getInstance() {
        if (instance == null) {
            synchronized (NormalDataBase.class) {
                if (instance == null) {
                    j.a databaseBuilder = w0.a.a.a.a.v(MyApplication.appContext, NormalDataBase.class, "marble-db");
                    databaseBuilder.g = true;
                    databaseBuilder.i = false;
                    databaseBuilder.j_3 = true;
                    databaseBuilder.a(migration);
                    instance = (NormalDataBase) databaseBuilder.b();
                }
            }
        }
        return instance;
    }

    /**
     * Covers upgrades from 1 straight to 6. The body runs no SQL, so existing tables are kept
     * exactly as they are.
     */
    public static x0.u.q.a migration = new x0.u.q.a(1, 6) {
        @Override
        public void a(x0.w.a.b database) {
            // 版本1到6无需执行迁移语句
        }
    };
}
