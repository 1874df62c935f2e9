// Stand-in for the video-compression library d.a.b (a MediaCodec re-encoder that no registry serves): the video
// encoder worker. It re-encodes nothing: it hands the video track on unchanged, copying the samples of the extractor's
// selected track into the muxer, and reports the time reached to the progress (o). It adds its track, starts the
// muxer and opens the latch for the audio worker, and sets the flag when the video is done. A failure lands in e.
package d.a.b;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.LongConsumer;

public class d_2 extends Thread {
    public final MediaExtractor a;
    public final MediaMuxer b;
    public final int c;
    public final AtomicBoolean d;
    public final CountDownLatch f;
    public Exception e;
    public d.a.b.e.f o;

    public d_2(MediaExtractor extractor, MediaMuxer muxer, int bitrate, int width, int height, int iFrameInterval,
               int frameRate, int videoIndex, AtomicBoolean done, CountDownLatch latch) {
        this.a = extractor;
        this.b = muxer;
        this.c = videoIndex;
        this.d = done;
        this.f = latch;
    }

    @Override
    public void run() {
        try {
            int track;
            synchronized (b) {
                track = b.addTrack(a.getTrackFormat(c));
                b.start();
            }
            f.countDown();
            copySamples(a, b, track, o != null ? o::b : null);
            if (o != null) {
                o.b(o.e);
            }
        } catch (Exception ex) {
            e = ex;
        } finally {
            f.countDown();
            d.set(true);
        }
    }

    /** Copies the extractor's selected track, sample by sample, into the muxer's track, telling progress the time reached (ms). */
    static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, LongConsumer progress) {
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                return;
            }
            info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
            synchronized (muxer) {
                muxer.writeSampleData(track, buffer, info);
            }
            if (progress != null) {
                progress.accept(info.presentationTimeUs / 1000);
            }
            extractor.advance();
        }
    }
}
