/*
 * Cookie table access contract; it declares no methods, and CookieDaoImpl adds deleteAll.
 */
package app.cookie.db;

public interface CookieDao {
}
