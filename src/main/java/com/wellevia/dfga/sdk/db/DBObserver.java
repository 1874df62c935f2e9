package com.wellevia.dfga.sdk.db;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import com.wellevia.dfga.sdk.manager.PeriodicTimer;
import com.wellevia.dfga.sdk.service.IOActionType;
import com.wellevia.dfga.sdk.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches the database file for writes and, when it grows past DBConfig.DATABASE_MAX_SIZE, drops
 * top events through DBManager.
 */
public final class DBObserver extends FileObserver {

    public static final String TAG = "DBObserver";

    public Context mContext;
    public String mPath;

    /**
     * Re-entry guard: a handleDbOverflow call skips deletion while another is still running.
     */
    public volatile boolean mDeleteFinish = true;

    /**
     * File length left by the last deletion run. A delete frees pages but may shrink the file only
     * in part or not at all, so the file can stay over the limit until it grows past this length.
     */
    private volatile long mLengthAtLastDelete = -1L;

    public DBObserver(Context context) {
        // Only MODIFY is watched. Watching starts in the constructor, so events arrive as soon as
        // the instance exists.
        super(context.getDatabasePath("dfga_sdk_db1.db").getAbsolutePath(), FileObserver.MODIFY);
        mContext = context;
        mPath = context.getDatabasePath("dfga_sdk_db1.db").getAbsolutePath();
        startWatching();
        Logger.d("db monitor path = " + mPath);
    }

    @Override
    public void onEvent(int event, String path) {
        switch (event) {
            case FileObserver.MODIFY:
                monitorWriteData();
                break;
        }
    }

    private void monitorWriteData() {
        File dbFile = new File(mPath);
        // No deletion happens here. The limit event is posted again on every write while the file
        // stays over the limit.
        if (dbFile.length() > DBConfig.DATABASE_MAX_SIZE) {
            Log.e(TAG, "dbmax, monitorWriteData() reached max limitation");
            PeriodicTimer.sendEvent(IOActionType.REACHED_DB_FILE_LIMITATION, 0L);
        }
    }

    public void handleDbOverflow() {
        File dbFile = new File(mPath);
        long eventSize = DBManager.getInstance().getEventSize(mContext);

        long lengthBeforeDelete = dbFile.length();
        // Events that would fit in the limit at the current average size. Example: 10,000 events
        // in a 12,000,000-byte file with a 10,000,000-byte limit keep 8,333, so 1,667 are deleted.
        long eventSizeChangePerByte = eventSize * DBConfig.DATABASE_MAX_SIZE / lengthBeforeDelete;
        // 超出 DATABASE_MAX_SIZE 部分按比例折算的事件条数
        long deleteEventSize = eventSize - eventSizeChangePerByte;

        Logger.d("dbmax, deleteEventSize = " + deleteEventSize + ", mDeleteFinish = " + mDeleteFinish);

        // Skipped when fewer than one event must go, for example once the file is back under the
        // limit, or while the file has not grown past the length the last deletion run left.
        if (mDeleteFinish && deleteEventSize >= 1 && lengthBeforeDelete > mLengthAtLastDelete) {
            mDeleteFinish = false;
            DBManager.getInstance().deleteTopEvent(mContext, deleteEventSize);
            mLengthAtLastDelete = dbFile.length();
            long eventSizeAfter = DBManager.getInstance().getEventSize(mContext);
            boolean result = eventSizeAfter <= eventSizeChangePerByte;
            Logger.e("dbmax, result = " + result + ", eventSize = " + eventSizeAfter);

            uploadDbOverflowEvent(lengthBeforeDelete, dbFile, eventSize, deleteEventSize, result);
            mDeleteFinish = true;
        }
    }

    private void uploadDbOverflowEvent(long lengthBeforeDelete, File dbFile, long eventSize, long deleteEventSize, boolean result) {
        Map<String, String> extrasMap = new HashMap<>();
        extrasMap.put("class", DBObserver.class.getName());
        extrasMap.put("method", "monitorWriteData");
        extrasMap.put("lengthBeforeDelete", String.valueOf(lengthBeforeDelete));
        // Read after the delete. SQLite can keep the file size after deleting rows, so this may
        // equal lengthBeforeDelete.
        extrasMap.put("lengthAfterDelete", String.valueOf(dbFile.length()));
        extrasMap.put("totalEventSize", String.valueOf(eventSize));
        extrasMap.put("deleteEventSize", String.valueOf(deleteEventSize));
        extrasMap.put("deleteResult", result ? "success" : "fail");
        extrasMap.put("totalSpace", String.valueOf(dbFile.getTotalSpace()));
        extrasMap.put("usableSpace", String.valueOf(dbFile.getUsableSpace()));
        extrasMap.put("lastModified", String.valueOf(dbFile.lastModified()));

        DatabaseUtils.uploadDfgaErrorEvent(mContext, 1011, "本地日志到达最大存储限制", extrasMap);
    }
}
