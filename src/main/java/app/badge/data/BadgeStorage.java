/*
 * Owns the badge database helper, so creating it needs the application context to be set.
 */
package app.badge.data;

public class BadgeStorage {
    public BadgeDbHelper storage = new BadgeDbHelper();
}
