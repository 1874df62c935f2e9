/*
 * Names each new thread with the prefix plus a count starting at 1, such as "DfgaHttp-Thread #1";
 * an empty or null prefix keeps the default.
 */
package com.wellevia.dfga.sdk.net;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DfgaThreadFactory implements ThreadFactory {
    public String threadPrefix = "Dfga-Thread";
    /**
     * Atomic, so concurrent newThread calls never share a number.
     */
    public final AtomicInteger mCount = new AtomicInteger(1);

    public DfgaThreadFactory (String prefix) {
        if (!TextUtils.isEmpty(prefix)){
            threadPrefix = prefix;
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, threadPrefix + " #"+mCount.getAndIncrement());
        return thread;
    }

}
