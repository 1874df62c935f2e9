// Stand-in for the video-compression library d.a.b (a MediaCodec re-encoder that no registry serves): the audio
// worker. It opens the source itself, waits until the video worker has started the muxer (the latch), and hands the
// audio track on unchanged into the muxer's track, reporting the time reached to the progress (i). A source without
// audio writes nothing. A failure lands in d_4.
package d.a.b;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.util.concurrent.CountDownLatch;

public class a extends Thread {
    public final String a;
    public final MediaMuxer b;
    public final int c;
    public final CountDownLatch e;
    public Exception d_4;
    public d.a.b.e.f i;

    public a(String srcPath, MediaMuxer muxer, Integer startTimeMs, Integer endTimeMs, int muxerTrack,
             CountDownLatch latch) {
        this.a = srcPath;
        this.b = muxer;
        this.c = muxerTrack;
        this.e = latch;
    }

    @Override
    public void run() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(a);
            int audio = -1;
            for (int t = 0; t < extractor.getTrackCount(); t++) {
                String mime = extractor.getTrackFormat(t).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    audio = t;
                    break;
                }
            }
            if (audio < 0) {
                return;
            }
            extractor.selectTrack(audio);
            e.await();
            d_2.copySamples(extractor, b, c, i != null ? i::a : null);
            if (i != null) {
                i.a(i.e);
            }
        } catch (Exception ex) {
            d_4 = ex;
        } finally {
            extractor.release();
        }
    }
}
