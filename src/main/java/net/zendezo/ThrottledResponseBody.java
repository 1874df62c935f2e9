package net.zendezo;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A wrapper around a ResponseBody that reports read (download) progress to listeners on the
 * handler, throttled to the given interval; the response-side twin of ThrottledProgressBody.
 */
public class ThrottledResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final ProgressInfo info;
    /** Snapshot of the list taken in the constructor. */
    public final DownloadListener[] listeners;
    public final Handler handler;
    public final int interval;
    public BufferedSource source;

    public ThrottledResponseBody(Handler handler, ResponseBody body, List<DownloadListener> listeners, int interval) {
        this.body = body;
        this.listeners = listeners.toArray(new DownloadListener[listeners.size()]);
        this.handler = handler;
        this.interval = interval;
        this.info = new ProgressInfo(System.currentTimeMillis());
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ThrottledSource(body.source()));
        }
        return source;
    }

    public final class ThrottledSource extends ForwardingSource {

        public long bytesRead = 0;
        public long lastNotifyTime = 0L;
        public long bytesSinceNotify = 0;

        public ThrottledSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read;
            try {
                read = super.read(sink, byteCount);
            } catch (IOException e) {
                for (DownloadListener listener : listeners) {
                    listener.onError(info.id, e);
                }
                throw e;
            }
            if (info.contentLength == 0) {
                info.contentLength = contentLength();
            }
            // -1 marks the end of the body, which is always reported.
            boolean finished = read == -1 || bytesRead + read == info.contentLength;
            if (read != -1) {
                bytesRead += read;
                bytesSinceNotify += read;
            }
            long now = SystemClock.elapsedRealtime();
            if (now - lastNotifyTime >= interval || finished) {
                final long bytesSince = bytesSinceNotify;
                final long bytesTotal = bytesRead;
                final long elapsedSince = now - lastNotifyTime;
                final boolean done = finished;
                for (final DownloadListener listener : listeners) {
                    handler.post(() -> {
                        info.eachBytes = bytesSince;
                        info.currentBytes = bytesTotal;
                        info.intervalTime = elapsedSince;
                        info.finished = done;
                        listener.onProgress(info);
                    });
                }
                lastNotifyTime = now;
                bytesSinceNotify = 0;
            }
            return read;
        }
    }
}
