package app.player.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brimemex.future.marble.moudle.video.view.controlview.NormalVideoControlView;
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;

import app.main.base.core.module.video.support.AssetDataSource;
import app.player.ijk.VideoPlayer;
import app.ringer.RingerController;

/** The shared player driving an inline video view, as VideoFragment plays one. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerControllerTest {

    /** A connected Wi-Fi network with its type name, as a device reports it. */
    @Before
    public void setUp() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        VideoPlayerController.getInstance().release();
    }

    /** A 10 s, 640x360 MP4 header (ftyp + moov with mvhd and one video tkhd). */
    static File writeVideo() throws Exception {
        ByteBuffer mvhd = box("mvhd", 100);
        mvhd.putInt(8 + 12, 1000).putInt(8 + 16, 10_000);
        ByteBuffer tkhd = box("tkhd", 84);
        tkhd.putInt(8 + 76, 640 << 16).putInt(8 + 80, 360 << 16);
        ByteBuffer trak = box("trak", tkhd.capacity());
        trak.position(8);
        trak.put(tkhd.array());
        ByteBuffer moov = box("moov", mvhd.capacity() + trak.capacity());
        moov.position(8);
        moov.put(mvhd.array()).put(trak.array());
        File file = File.createTempFile("video", ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(box("ftyp", 8).array());
            out.write(moov.array());
        }
        return file;
    }

    private static ByteBuffer box(String type, int bodySize) {
        ByteBuffer buffer = ByteBuffer.allocate(8 + bodySize);
        buffer.putInt(8 + bodySize).put(type.getBytes());
        return buffer;
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesSeeksGoesFullScreenAndResumesAfterNetworkChange() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = host.setup().get();
        FrameLayout root = new FrameLayout(activity);
        VideoPlayView playView = new VideoPlayView(activity, null);
        NormalVideoControlView control = new NormalVideoControlView(activity, null);
        root.addView(playView);
        root.addView(control);
        activity.setContentView(root);
        control.playView = playView;
        VideoModel model = new VideoModel(true, "v1", writeVideo().getPath(), "");
        control.setVideoModel(model);

        VideoPlayerController controller = VideoPlayerController.getInstance();
        controller.setBackground(false);
        controller.attachAndResume(control);
        run(100);
        assertTrue(controller.isInState(2));
        assertEquals(10_000, controller.getDuration());
        run(3000);
        assertEquals(3100, controller.resolvePosition(), 50);

        controller.pausePlayer();
        assertTrue(controller.isInState(5));
        run(2000);
        assertEquals(3100, controller.resolvePosition(), 50);
        assertTrue(controller.togglePlayPause(control));
        assertTrue(controller.isInState(2));

        controller.seekToPosition(control, 8000);
        run(10);
        assertEquals(8000, controller.resolvePosition(), 50);

        // full screen puts a player over the content; back takes it away again
        ViewGroup content = activity.findViewById(android.R.id.content);
        controller.enterFullScreen(model);
        assertNotNull(content.findViewById(R.id.video_full));
        assertTrue(controller.onBackPressed());
        assertNull(content.findViewById(R.id.video_full));
        assertTrue(controller.isInState(2));

        // a stream error after the network type changed restarts at the same place
        int before = controller.resolvePosition();
        controller.networkMonitor.onNetworkChanged("SOMETHING_ELSE");
        controller.playState.onError(((VideoPlayer) controller.player).mediaPlayer, 1, -1004);
        run(600);
        assertTrue(controller.isInState(2));
        assertEquals(before, controller.resolvePosition(), 700);

        // the end of the video completes it and shows the replay button
        run(10_000);
        assertTrue(controller.isInState(6));
        assertEquals(View.VISIBLE, control.replayButton.getVisibility());
    }

    /** A resource video is served to the player whole, to its last byte, as the player reads it in chunks. */
    @Test
    public void anAssetIsServedToThePlayerToItsLastByte() throws Exception {
        File video = writeVideo();
        AssetDataSource source = new AssetDataSource(new AssetFileDescriptor(
                ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY), 0, video.length()));
        assertEquals(video.length(), source.getSize());
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        byte[] chunk = new byte[64];
        for (int read; (read = source.readAt(served.size(), chunk, 0, chunk.length)) > 0; ) {
            served.write(chunk, 0, read);
        }
        assertArrayEquals(Files.readAllBytes(video.toPath()), served.toByteArray());
    }

    @Test
    public void aSeekAfterTheEndPlaysFromThereAndAReleaseWhilePreparingLetsTheScreenSleep() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = host.setup().get();
        FrameLayout root = new FrameLayout(activity);
        VideoPlayView playView = new VideoPlayView(activity, null);
        NormalVideoControlView control = new NormalVideoControlView(activity, null);
        root.addView(playView);
        root.addView(control);
        activity.setContentView(root);
        control.playView = playView;
        control.setVideoModel(new VideoModel(true, "v2", writeVideo().getPath(), ""));

        VideoPlayerController controller = VideoPlayerController.getInstance();
        controller.setBackground(false);
        controller.attachAndResume(control);
        run(10_100);
        assertTrue(controller.isInState(6));

        controller.seekToPosition(control, 4000);
        run(100);
        assertTrue(controller.isInState(2));
        assertEquals(4100, controller.resolvePosition(), 50);

        // the player is rebuilt; released before it is prepared, it keeps the screen on no longer
        controller.seekTo(2000);
        for (int task = 0; task < 10 && !controller.isInState(1); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(controller.isInState(1));
        controller.release();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void silentRingerModeMutesThePlayer() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = host.setup().get();
        VideoPlayerController controller = VideoPlayerController.getInstance();
        new RingerController(activity).bind();
        Intent intent = new Intent("android.media.RINGER_MODE_CHANGED");
        intent.putExtra("android.media.EXTRA_RINGER_MODE", 0);
        activity.sendBroadcast(intent);
        run(10);
        assertTrue(controller.inBackground);
        intent.putExtra("android.media.EXTRA_RINGER_MODE", 2);
        activity.sendBroadcast(intent);
        run(10);
        assertTrue(!controller.inBackground);
    }
}
