// Stand-in for the video-compression library d.a.b (a MediaCodec re-encoder that no registry serves): the progress
// of one job, shared by the video and the audio worker. d is the start and e the end of the clip in ms; each worker
// reports the time it has reached, and the listener gets the mean of the two shares (the audio share counts as done
// when the clip has no audio).
package d.a.b.e;

public class f {
    public final g a;
    public float b;
    public float c = -1f;
    public int d;
    public int e;

    public f(g listener) {
        this.a = listener;
    }

    /** The video worker reached timeMs. */
    public synchronized void b(long timeMs) {
        b = share(timeMs);
        report();
    }

    /** The audio worker reached timeMs. */
    public synchronized void a(long timeMs) {
        c = share(timeMs);
        report();
    }

    private float share(long timeMs) {
        int length = e - d;
        return length <= 0 ? 1f : Math.max(0f, Math.min(1f, (timeMs - d) / (float) length));
    }

    private void report() {
        if (a != null) {
            a.a(c < 0 ? b : (b + c) / 2);
        }
    }
}
