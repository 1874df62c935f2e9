/*
 * Holds UploadRequests in a priority queue that is drained by EventProcessor threads built with an
 * Android Context. Its flow matches the event queue: add tracks a request, numbers it and enqueues
 * it; cancelAll flags matches; finish stops tracking. The order in the queue comes from
 * UploadRequest.compareTo, priority first and then sequence. start(Context) must run before
 * anything is processed, and it quits any processors already running.
 */
package com.wellevia.dfga.sdk.manager.queue;

import android.content.Context;

import com.wellevia.dfga.sdk.manager.dispatcher.EventProcessor;
import com.wellevia.dfga.sdk.manager.request.UploadRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadEventQueue {
    //存储事件
    public final Set<UploadRequest> mCurrentRequests = new HashSet<>();

    /**
     * UploadRequest.compareTo decides the order: the higher Priority comes out first, and within
     * one priority the lower sequence comes out first.
     */
    public final PriorityBlockingQueue<UploadRequest> mUploadEventQueue =
        new PriorityBlockingQueue<>();

    //为每个request编号
    public AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * The event processors.
     */
    public EventProcessor[] mDispatchers;

    /**
     * The sequence must be set before the offer, because compareTo unboxes mSequence; a null value
     * would throw NullPointerException as soon as this request is compared to one already queued.
     */
    public UploadRequest add(UploadRequest request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setRequestQueue(this);
        // add, cancelAll and finish all lock this HashSet, since it is not thread-safe.
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }

        // Process requests in the order they are added.
        request.setSequence(getSequenceNumber());
        // 加入事件缓存队列
        mUploadEventQueue.add(request);

        return request;
    }

    public interface RequestFilter {
        boolean apply(UploadRequest request);
    }

    /**
     * Only the cancel flag is set, and it is set while the set lock is held; the request stays in
     * the set and in the queue.
     */
    public void cancelAll(RequestFilter filter) {
        synchronized (mCurrentRequests) {
            for (UploadRequest request : mCurrentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * Called through UploadRequest.finish; it only removes the request from tracking.
     */
    public void finish(UploadRequest request) {
        // Remove from the set of requests currently being processed.
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    /**
     * The first number is 1, and each add gets a distinct, increasing number.
     */
    public int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * 默认线程池大小
     */
    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 1;

    public UploadEventQueue() {
        this(DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    /**
     * Creates empty slots only; the processors are built in start.
     */
    public UploadEventQueue(int threadPoolSize) {
        mDispatchers = new EventProcessor[threadPoolSize];
    }

    /**
     * Starts the dispatchers in this queue.
     */
    public void start(Context context) {
        // Make sure any currently running dispatchers are stopped.
        stop();
        // 启动dispatcher
        for (int i = 0; i < mDispatchers.length; i++) {
            // Each processor gets the caller's Context and the same shared queue.
            EventProcessor networkDispatcher =
                new EventProcessor(context,
                    mUploadEventQueue);
            mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Stops the dispatchers.
     */
    public void stop() {
        // Skips slots that were never started.
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] != null) {
                mDispatchers[i].quit();
            }
        }
    }

    /**
     * Matches tags by toString equality, so a String tag "5" matches an Integer tag 5. A null
     * argument throws, and requests without a tag never match.
     */
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new UploadEventQueue.RequestFilter() {
            @Override
            public boolean apply(UploadRequest request) {
                if (request.getTag() != null) {
                    return request.getTag().toString().equals(tag.toString());
                }
                return false;
            }
        });
    }
}
