/*
 * Adapts an Android asset file descriptor to ijkplayer's IMediaDataSource by buffering the whole
 * asset in a byte array. getSize must run before readAt, because getSize fills cachedData and
 * readAt dereferences it without a null check. close releases the descriptor and drops the buffer,
 * after which both read methods hit null fields.
 */
package app.main.base.core.module.video.support;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AssetDataSource implements IMediaDataSource {
    /**
     * The full asset bytes: null until the first getSize call, and null again after close.
     */
    public byte[] cachedData;
    public AssetFileDescriptor assetFd;

    public AssetDataSource(AssetFileDescriptor assetFileDescriptor) {
        this.assetFd = assetFileDescriptor;
    }

    @Override // tv.danmaku.ijk.media.player.misc.IMediaDataSource
    public void close() throws IOException {
        AssetFileDescriptor assetFileDescriptor = this.assetFd;
        if (assetFileDescriptor != null) {
            assetFileDescriptor.close();
        }
        this.assetFd = null;
        this.cachedData = null;
    }

    // Reads the whole asset into memory on the first call
    @Override // tv.danmaku.ijk.media.player.misc.IMediaDataSource
    public long getSize() throws IOException {
        // The size returned is the descriptor's declared length, not a count of the bytes read
        // into cachedData.
        long length = this.assetFd.getLength();
        if (this.cachedData == null) {
            InputStream createInputStream = this.assetFd.createInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies in 1 KB chunks until read returns -1. The finally block closes the stream
            // even when a read throws, and in that case cachedData stays null.
            byte[] chunk = new byte[1024];
            try {
                while (true) {
                    int read = createInputStream.read(chunk);
                    if (read != -1) {
                        byteArrayOutputStream.write(chunk, 0, read);
                    } else {
                        this.cachedData = byteArrayOutputStream.toByteArray();
                        return length;
                    }
                }
            } finally {
                createInputStream.close();
            }
        } else {
            return length;
        }
    }

    @Override // tv.danmaku.ijk.media.player.misc.IMediaDataSource
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        byte[] data = this.cachedData;
        // A position at or past the end of the buffer reports end of data with -1.
        if (position >= data.length) {
            return -1;
        }
        // Near the end, the request is cut to the bytes left and capped at buffer.length. For
        // example, with 100 bytes of data, position 90 and size 20, size becomes 10.
        if (position + size >= data.length) {
            int remaining = (int) (data.length - position);
            size = (remaining > buffer.length ? buffer.length : remaining);
        }
        System.arraycopy(this.cachedData, (int) position, buffer, offset, size);
        return size;
    }
}
