/*
 * Wraps a RequestBody so each chunk written to the network first reports the running byte count
 * and total to a ProgressListener, on the writing thread and with no throttling. writeTo routes
 * the inner body through a counting sink, and contentLength lazily caches the inner body's length
 * for those callbacks.
 */
package net.zendezo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

/**
 * 包装RequestBody，写入数据时回调上传进度
 */
public class ProgressRequestBody extends RequestBody {

    public RequestBody requestBody;
    public ProgressListener listener;
    public long contentLength;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }


    @Override
    public long contentLength() {
        try {
            // The length is fetched once and cached; a body reporting 0 is asked again on each
            // call, and a failure returns -1 without caching.
            if (contentLength == 0)
                contentLength = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        _CountingSink countingSink = new _CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the buffer through the counting sink; without it the
        // tail of the body might be neither counted nor sent before writeTo returns.
        bufferedSink.flush();
    }

    public final class _CountingSink extends ForwardingSink {
        /**
         * Running total for this sink: writes of 8192 then 100 bytes to an 8292-byte body report
         * (8192, 8292) and then (8292, 8292).
         */
        public long bytesWritten = 0;

        public _CountingSink(Sink source) {
            super(source);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            bytesWritten += byteCount;
            // Reported before the bytes are forwarded, so the count can run ahead of what the
            // delegate accepted if the write then fails.
            listener.onProgress(bytesWritten, ProgressRequestBody.this.contentLength());
            super.write(source, byteCount);
        }
    }

    /**
     * 进度回调接口
     */
    public interface ProgressListener {

        /**
         * 回调方法
         *
         * @param bytesWritten  已写入数据字节数
         * @param contentLength 总字节数
         */
        void onProgress(long bytesWritten, long contentLength);

    }

}
