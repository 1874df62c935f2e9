/*
 * Wraps a request body so bytes written through it produce ProgressInfo updates posted to the
 * given Handler, at most once per interval ms except for the chunk that reaches the total. writeTo
 * puts a ThrottledSink between the inner body and OkHttp's sink. The sink counts bytes, decides
 * when to notify, and reports its own write failures directly to every listener. notifiedError is
 * shared between the sink and writeTo so that such a failure is reported once.
 */
package net.zendezo;

import android.os.Handler;
import android.os.SystemClock;

import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;
import java.util.List;

/**
 * A wrapper around a RequestBody that reports write progress to listeners,
 * throttled to the given interval.
 */
public class ThrottledProgressBody extends RequestBody {

    public final RequestBody body;
    /**
     * One ProgressInfo serves every callback of this body; its fields are set inside the posted
     * runnables, on the handler's thread.
     */
    public final ProgressInfo info;
    public final DownloadListener[] listeners;
    public BufferedSink sink;
    private IOException notifiedError;
    public Handler handler;
    public int interval;

    public ThrottledProgressBody(Handler handler, RequestBody body, List<DownloadListener> listeners, int interval) {
        this.body = body;
        // The listener list is copied at construction, so listeners added afterwards are not
        // notified for this body.
        this.listeners = listeners.toArray(new DownloadListener[listeners.size()]);
        this.handler = handler;
        this.interval = interval;
        // the current time serves as the id
        this.info = new ProgressInfo(System.currentTimeMillis());
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink1) throws IOException {
        // A new counting sink is built around each sink passed in, so its byte counts start afresh
        // on every call.
        sink = Okio.buffer(new ThrottledSink(sink1));
        // self define sink,bind it with OKIO

        try {
            body.writeTo(sink);
            sink.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Skips listeners when the sink already reported this exact exception, so a failed
            // sink write yields one onError per listener; errors raised elsewhere in the body are
            // still reported here. These calls run on the writing thread, not through the handler.
            for (int i = 0; e != notifiedError && i < listeners.length; i++) {
                listeners[i].onError(info.id, e);
            }
            throw e;
        }
    }

    public final class ThrottledSink extends ForwardingSink {

        public long bytesWritten = 0;
        public long lastNotifyTime = 0L;
        public long bytesSinceNotify = 0;

        public ThrottledSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                e.printStackTrace();
                notifiedError = e;
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onError(info.id, e);
                }
                throw e;
            }

            // The total is fetched on the first counted write; if it is unknown (-1), the equality
            // test below never holds and only the interval paces updates.
            if (info.contentLength == 0) info.contentLength = ThrottledProgressBody.this.contentLength();
            bytesWritten += byteCount;
            bytesSinceNotify += byteCount;
            if (listeners != null) {
                long now = SystemClock.elapsedRealtime();
                // lastNotifyTime starts at 0, so the first write notifies at once. With interval
                // 150, after a notify at 1000 ms a write at 1100 ms is held back, and one at 1160
                // ms notifies with eachBytes covering both writes and intervalTime 160.
                if (now - lastNotifyTime >= interval
                        || bytesWritten == info.contentLength) {
                    // Copied into finals because the counters keep changing on the writing thread
                    // before the posted runnable runs.
                    final long bytesSince = bytesSinceNotify;
                    final long bytesTotal = bytesWritten;
                    final long elapsedSince = now - lastNotifyTime;
                    for (final DownloadListener listener : listeners) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                info.eachBytes = bytesSince;
                                info.currentBytes = bytesTotal;
                                info.intervalTime = elapsedSince;
                                // finished is true only when the counted bytes equal the known
                                // length exactly.
                                info.finished = (bytesTotal == info.contentLength);

                                if (bytesTotal == info.contentLength)
                                    Logger.debug("20180316", "100" + "第一现场"
                                    );

                                listener.onProgress(info);
                            }
                        });
                    }
                    lastNotifyTime = now;
                    bytesSinceNotify = 0;
                }
            }
        }
    }

}
