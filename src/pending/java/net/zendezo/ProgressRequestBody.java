package net.zendezo;

import g1.g0;
import g1.z;

import h1.k;
import h1.t;
import h1.y;

import java.io.IOException;

/**
 * 包装RequestBody，写入数据时回调上传进度
 */
public class ProgressRequestBody extends g0 {

    public g0 requestBody;
    public ProgressListener listener;
    public long contentLength;

    public ProgressRequestBody(g0 requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }


    /**
     * The wrapped body's length is read once and cached. The value 0 means "not read yet", so a
     * body reporting 0 is asked again. On IOException it returns -1 and nothing is cached.
     */
    @Override
    public long a() {
        try {
            if (contentLength == 0)
                contentLength = requestBody.a(); // = ContentLength()
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return contentLength;
    }

    @Override
    public z b() {
        return requestBody.b(); // = ContentType()
    }

    @Override
    public void e(h1.g sink) throws IOException {
        // A new counting sink is made on every write, so bytesWritten restarts from 0 each time.
        _CountingSink countingSink = new _CountingSink(sink);
        t bufferedSink = new t(countingSink);
        requestBody.e(bufferedSink); // = WriteTo(sink)
        bufferedSink.flush();
    }

    public final class _CountingSink extends k {
        public long bytesWritten = 0;

        public _CountingSink(y source) {
            super(source);
        }

        @Override
        public void O(h1.f source, long byteCount) throws IOException {
            // The listener is called on the writing thread before the bytes go on. It receives the
            // running total and the length, which is -1 if unknown.
            bytesWritten += byteCount;
            listener.onProgress(bytesWritten, ProgressRequestBody.this.a());
            super.O(source, byteCount);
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
