// Stand-in for the video-compression library d.a.b (a MediaCodec re-encoder that no registry serves): audio format
// helpers. a(format) is the audio bitrate to encode at, a the AAC sampling-frequency index of each sample rate.
package d.a.b.e;

import android.media.MediaFormat;

import java.util.HashMap;
import java.util.Map;

public class a {
    public static final Map<Integer, Integer> a = new HashMap<>();

    static {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        for (int i = 0; i < rates.length; i++) {
            a.put(rates[i], i);
        }
    }

    /** The source's bitrate when it gives one, else 192 kbps. */
    public static int a(MediaFormat format) {
        return format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 192000;
    }
}
