/*
 * Runs a background-priority worker that takes upload requests from a shared blocking queue one at
 * a time and acts on each by its event type. The two database maintenance types, overflow handling
 * and pruning old events, finish their request without touching the alarms. Every other type
 * triggers an upload and then resets the alarms for that type through UploadStrategyManager before
 * finishing. The thread exits only after quit() has set the flag and interrupted it.
 */
package com.wellevia.dfga.sdk.manager.dispatcher;

import android.content.Context;
import android.os.Process;

import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.UploadStrategyManager;
import com.wellevia.dfga.sdk.manager.request.UploadRequest;
import com.wellevia.dfga.sdk.upload.UploadEventManager;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.TimeUtils;

import java.util.concurrent.BlockingQueue;

/**
 * 上传事件调度队列
 */
public class EventProcessor extends Thread {

    public static final String TAG = "EventProcessor";
    // 缓存现在需要被抓取的事件队列
    public final BlockingQueue<UploadRequest> mQueue;
    public final Context mContext;
    public volatile boolean mQuit = false;

    public EventProcessor(Context context, BlockingQueue<UploadRequest> queue) {

        mContext = context;
        mQueue = queue;
    }

    public void quit() {

        // The flag must be set before the interrupt so the catch block sees it and returns; an
        // interrupt without the flag is swallowed and the loop keeps taking.
        mQuit = true;

        interrupt();
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                // Blocks until a request arrives, and this is where the interrupt from quit() is
                // delivered.
                UploadRequest uploadRequest = mQueue.take();
                Logger.e(TAG, "EventProcessor uploadRequest: " + uploadRequest.getEventType());
                switch (uploadRequest.getEventType()) {
                    case REACHED_DB_FILE_LIMITATION:
                        DBManager.getInstance().handleDbOverflow();
                        // Database maintenance requests continue the loop, so they do not reset
                        // the alarms.
                        uploadRequest.finish("finished");
                        continue;
                    case DELETE_OLDER_EVENTS:
                        long tsNow = TimeUtils.getTimeStampBeforNow(7);
                        // Age-based deletion runs first, and the size-based check then works on
                        // whatever remains.
                        DBManager.getInstance().deleteOlderAppEvents(mContext, tsNow);
                        DBManager.getInstance().deleteOlderEventsIfExceed(mContext);
                        uploadRequest.finish("finished");
                        continue;

                    case CLIENT:
                        // CLIENT passes true and MONITOR passes false; any other type uses the
                        // one-argument overload.
                        UploadEventManager.getInstance().uploadEvent(mContext, true);
                        break;

                    case MONITOR:
                        UploadEventManager.getInstance().uploadEvent(mContext, false);
                        break;

                    default:
                        UploadEventManager.getInstance().uploadEvent(mContext);
                        break;
                }
                // 重置定时器逻辑
                UploadStrategyManager.getInstance().setAlarms(uploadRequest.getEventType());
                uploadRequest.finish("finished");
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
            }
        }
    }
}
