/*
 * Runs a background worker that takes events off a shared queue and has each one complete and
 * finish itself. Before each take it checks InitStatus and sleeps 500 ms while initialization is
 * unfinished, but at most four times over the thread's whole life. Events therefore wait about two
 * seconds at most for initialization before they are processed anyway. quit() sets the flag and
 * interrupts the thread to stop it.
 */
package com.wellevia.dfga.sdk.manager.dispatcher;

import android.os.Process;

import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.InitStatus;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.concurrent.BlockingQueue;

public class GenerateEventDispatcher extends Thread{

    public static final String TAG = "GenerateEventDispatcher";

    public static final int MAX_WAITED_TIMES = 4;

    // 缓存现在需要被抓取的事件队列
    public final BlockingQueue<BaseEvent> mQueue;
    public volatile boolean mQuit = false;

    /**
     * This is never reset, so once the four waits are used up, the init check no longer delays
     * processing.
     */
    public int waitedTimes = 0;

    public GenerateEventDispatcher (BlockingQueue<BaseEvent> queue) {

        mQueue = queue;
    }

    public void quit() {

        mQuit = true;

        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {

                boolean hasFinishedInit = InitStatus.getInstance().hasFinishedInit();

                Logger.e(TAG, "hasFinishedInit: " + hasFinishedInit + ", waitedTimes:" + waitedTimes);

                if(!hasFinishedInit && waitedTimes < MAX_WAITED_TIMES){

                    waitedTimes += 1;

                    Thread.sleep(500);

                    continue;
                }

                BaseEvent event = mQueue.take();

                Logger.e("begin generate! event: " + event.completeEvent());

                event.finish("finished");

            } catch (InterruptedException e) {

                if (mQuit) {

                    return;
                }
            }
        }
    }
}
