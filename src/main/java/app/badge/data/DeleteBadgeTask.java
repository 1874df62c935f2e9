/*
 * Deletes one badge type's row on the scheduler's worker thread. It then posts to the main thread,
 * where listeners may be pruned after a success and the optional callback learns whether the
 * delete ran without an exception.
 */
package app.badge.data;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;

public class DeleteBadgeTask implements Runnable {
    public final int type;
    public final ResultCallback<Boolean> listener;
    public final BadgeScheduler manager;

    public DeleteBadgeTask(BadgeScheduler manager, int type, ResultCallback<Boolean> listener) {
        this.manager = manager;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        BadgeStorage badgeStorage = this.manager.storage;
        boolean deleted = false;
        SQLiteDatabase db = null;
        try {
            db = badgeStorage.storage.getWritableDatabase();
            db.delete(BadgeDbHelper.TABLE_NAME, "type = ?", new String[]{String.valueOf(this.type)});
            // Reached only if neither opening the database nor the delete threw; deleting zero
            // rows still counts as success.
            deleted = true;
        } catch (Exception e) {
            Log.e("BadgeNumberDAO", "", e);
        } finally {
            if (db != null) {
                // The database is closed after every attempt, whether or not it succeeded.
                db.close();
            }
        }
        // Copied into a final local so that the posted Runnable can read it.
        final boolean success = deleted;
        this.manager.mainHandler.post((Runnable)new Runnable() {
            public void run() {
                if (success) {
                    Iterator<BadgeScheduler.BadgeListener> iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next();
                        // listeners are dropped when type 0 is cleared
                        if (type >= 0 && type <= 0) {
                            iterator.remove();
                        }
                    }
                }
                // The callback is optional; when given, it runs on the main thread after any
                // listener pruning.
                if (listener != null) {
                    listener.onResult(Boolean.valueOf(success));
                }
            }
        });
    }
}
