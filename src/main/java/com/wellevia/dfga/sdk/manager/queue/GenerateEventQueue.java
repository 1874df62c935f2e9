/*
 * Buffers events in a priority queue that is shared by a fixed-size array of
 * GenerateEventDispatcher threads. add registers an event in mCurrentRequests, stamps it with a
 * sequence number and enqueues it. cancelAll only flags tracked events as canceled, and finish
 * stops tracking an event. Construction only sizes the dispatcher array; start must be called to
 * create the threads, and calling it again quits the running ones first.
 */
package com.wellevia.dfga.sdk.manager.queue;

import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.dispatcher.GenerateEventDispatcher;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class GenerateEventQueue {
    //存储事件
    public final Set<BaseEvent> mCurrentRequests = new HashSet<>();

    /**
     * Every dispatcher built in start receives this same queue. As a PriorityBlockingQueue it
     * orders elements by BaseEvent's natural ordering, so BaseEvent must be Comparable.
     */
    public final PriorityBlockingQueue<BaseEvent> mGenerateEventQueue =
        new PriorityBlockingQueue<>();

    //为每个request编号
    public AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * The event dispatchers.
     */
    public GenerateEventDispatcher[] mDispatchers;

    /**
     * The sequence is stamped before the event is enqueued, so any comparison made during
     * insertion already sees it.
     */
    public BaseEvent add(BaseEvent request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setRequestQueue(this);
        // HashSet is not thread-safe, so add, cancelAll and finish all lock this same set.
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }

        // Process requests in the order they are added.
        request.setSequence(getSequenceNumber());
        // 加入事件缓存队列
        mGenerateEventQueue.add(request);

        return request;
    }

    public interface RequestFilter {
        boolean apply(BaseEvent< ?> request);
    }

    /**
     * Matching requests are only flagged; they stay in both the set and the queue. The filter runs
     * while the set lock is held, so finish cannot change the set during iteration.
     */
    public void cancelAll(RequestFilter filter) {
        synchronized (mCurrentRequests) {
            for (BaseEvent< ?> request : mCurrentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * Tags are compared through toString, so a String tag "5" matches an Integer tag 5. A null
     * argument throws, and requests with a null tag never match.
     */
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(BaseEvent< ?> request) {
                if (request.getTag() != null) {
                    return request.getTag().toString().equals(tag.toString());
                }
                return false;
            }
        });
    }

    /**
     * Only the tracking set is touched; after this, cancelAll can no longer reach the request, and
     * the queue is left as is.
     */
    public void finish(BaseEvent request) {
        // Remove from the set of requests currently being processed.
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    /**
     * Atomic, so concurrent adds get distinct numbers; the first number handed out is 1.
     */
    public int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * 默认线程池大小
     */
    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 2;

    /**
     * Two dispatcher slots by default.
     */
    public GenerateEventQueue() {
        this(DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    /**
     * Only allocates slots; no thread exists until start. A size of 0 gives no dispatchers, and a
     * negative size throws NegativeArraySizeException.
     */
    public GenerateEventQueue(int threadPoolSize) {
        mDispatchers = new GenerateEventDispatcher[threadPoolSize];
    }

    /**
     * Starts the dispatchers in this queue.
     */
    public void start() {
        // Make sure any currently running dispatchers are stopped.
        stop();
        // 启动dispatcher
        for (int i = 0; i < mDispatchers.length; i++) {
            GenerateEventDispatcher networkDispatcher =
                new GenerateEventDispatcher(
                    mGenerateEventQueue);
            mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Stops the dispatchers.
     */
    public void stop() {
        // The null check covers slots filled before start has ever run.
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] != null) {
                mDispatchers[i].quit();
            }
        }
    }
}
