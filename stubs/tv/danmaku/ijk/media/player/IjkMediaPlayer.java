// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), a native decoder and
// renderer that no registry serves. It decodes no frames: it reads the source (a file, an http(s)
// URL or an IMediaDataSource), takes the duration and the picture size from the MP4 header, and
// keeps the playing state and the position on the main looper's clock, calling the listeners as
// the real player does (prepared, size, seek complete, completion, error). A network read that
// fails, or stalls for READ_TIMEOUT_MS, ends in the error listener (MEDIA_ERROR_IO).
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;
    static final int READ_TIMEOUT_MS = 5000;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private IMediaDataSource dataSource;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean looping;
    private long duration;
    private long basePosition;
    private long startedAt;
    private int videoWidth;
    private int videoHeight;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private Surface surface;
    private final Runnable completion = this::complete;

    public static void native_setLogLevel(int level) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDataSource(String path) throws IOException {
        this.path = path;
    }

    public void setDataSource(IMediaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public boolean isMuted() {
        return leftVolume == 0f && rightVolume == 0f;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    /** Reads the source (off the main thread for a network URL) and reports on the main looper. */
    public void prepareAsync() {
        if (dataSource == null && path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            new Thread(this::readSource, "ijk-standin-prepare").start();
        } else {
            readSource();
        }
    }

    private void readSource() {
        byte[] bytes;
        try {
            bytes = readAll();
        } catch (IOException e) {
            handler.post(() -> fail(MEDIA_ERROR_IO));
            return;
        }
        boolean parsed = parseMp4(bytes);
        handler.post(() -> {
            if (released) {
                return;
            }
            if (!parsed) {
                fail(MEDIA_ERROR_UNSUPPORTED);
                return;
            }
            prepared = true;
            if (onBufferingUpdate != null) {
                onBufferingUpdate.onBufferingUpdate(this, 100);
            }
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
            if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChanged != null) {
                onVideoSizeChanged.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
            }
        });
    }

    private byte[] readAll() throws IOException {
        if (dataSource != null) {
            long size = dataSource.getSize();
            byte[] data = new byte[(int) Math.max(size, 0)];
            int offset = 0;
            while (offset < data.length) {
                int read = dataSource.readAt(offset, data, offset, data.length - offset);
                if (read <= 0) {
                    break;
                }
                offset += read;
            }
            return data;
        }
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        InputStream in;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(READ_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(path.startsWith("file:") ? new File(Uri.parse(path).getPath()) : new File(path));
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = stream.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** Walks the MP4 boxes for mvhd (duration) and the first visual tkhd (size). */
    private boolean parseMp4(byte[] bytes) {
        boolean[] found = new boolean[1];
        walkBoxes(ByteBuffer.wrap(bytes), 0, bytes.length, found);
        return found[0];
    }

    private void walkBoxes(ByteBuffer buffer, int start, int end, boolean[] found) {
        int position = start;
        while (position + 8 <= end) {
            long size = buffer.getInt(position) & 0xffffffffL;
            String type = new String(new byte[]{buffer.get(position + 4), buffer.get(position + 5),
                    buffer.get(position + 6), buffer.get(position + 7)});
            int header = 8;
            if (size == 1 && position + 16 <= end) {
                size = buffer.getLong(position + 8);
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header || position + size > end) {
                return;
            }
            int body = position + header;
            if (type.equals("moov") || type.equals("trak")) {
                walkBoxes(buffer, body, (int) (position + size), found);
            } else if (type.equals("mvhd")) {
                int version = buffer.get(body);
                long timescale = buffer.getInt(body + (version == 1 ? 20 : 12)) & 0xffffffffL;
                long units = version == 1 ? buffer.getLong(body + 24) : buffer.getInt(body + 16) & 0xffffffffL;
                duration = timescale > 0 ? units * 1000L / timescale : 0L;
                found[0] = true;
            } else if (type.equals("tkhd") && videoWidth == 0) {
                int version = buffer.get(body);
                int sizeAt = body + (version == 1 ? 88 : 76);
                videoWidth = buffer.getInt(sizeAt) >>> 16;
                videoHeight = buffer.getInt(sizeAt + 4) >>> 16;
            }
            position += (int) size;
        }
    }

    private void fail(int extra) {
        if (released) {
            return;
        }
        playing = false;
        handler.removeCallbacks(completion);
        if (onError != null) {
            onError.onError(this, 1, extra);
        }
    }

    private void complete() {
        basePosition = duration;
        playing = false;
        if (looping) {
            basePosition = 0;
            start();
            return;
        }
        if (onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - getCurrentPosition()));
        }
    }

    public void start() {
        if (!prepared || released) {
            return;
        }
        if (!playing) {
            if (duration > 0 && basePosition >= duration) { // after completion it plays again from 0
                basePosition = 0;
            }
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(() -> {
            if (!released && onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        long position = basePosition + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        return 1;
    }
}
