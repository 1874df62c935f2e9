// Stand-in for the video-compression library d.a.b (a MediaCodec re-encoder that no registry serves): the progress
// listener; a(progress) gets the share done, 0..1.
package d.a.b.e;

public interface g {
    void a(float progress);
}
