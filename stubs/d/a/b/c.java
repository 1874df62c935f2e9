// Stand-in for the video-compression library d.a.b (a MediaCodec re-encoder that no registry serves): the video
// decoder worker. The stand-in decodes nothing (its encoder d_2 copies the samples unchanged), so it only waits for
// the encoder to finish. A failure lands in f.
package d.a.b;

import android.media.MediaExtractor;

import java.util.concurrent.atomic.AtomicBoolean;

public class c extends Thread {
    public final d_2 a;
    public Exception f;

    public c(d_2 encoder, MediaExtractor extractor, Integer startTimeMs, Integer endTimeMs, int srcFrameRate,
             int frameRate, boolean dropFrames, int videoIndex, AtomicBoolean done) {
        this.a = encoder;
    }

    @Override
    public void run() {
        try {
            a.join();
        } catch (InterruptedException e) {
            f = e;
        }
    }
}
