package com.brimemex.future.marble.moudle.imagepicker.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brimemex.future.marble.moudle.allFuture.common.comment.PostCommentActivity;
import com.brimemex.future.marble.moudle.video.view.controlview.LocalVideoControlView;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.imagepicker.media.MediaBeanHelper;
import app.tag.CommonTag;
import app.media.picker.model.MediaBean;
import app.media.picker.model.MediaState;
import app.media.picker.ui.MediaAdapter;
import app.player.core.VideoPlayerController;
import app.player.ijk.VideoPlayer;
import backend.BackendRule;
import backend.MainLooper;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The video picker: opened from the post composer, an over-size video refused, one uploaded and posted; re-encoding;
 * the preview's player and the page it picks; an upload the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class PickMediaActivityTest {
    @Rule public final BackendRule backend = new BackendRule();

    @After
    public void tearDown() {
        VideoPlayerController.getInstance().release(); // the shared player outlives the picker
    }

    private static String addVideo(String name, long length, String bitrate) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, 65000L);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        new java.io.File(path).getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            // an MP4 header the player stand-in reads: moov with a 10 s mvhd
            file.write(ByteBuffer.allocate(116).putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes())
                    .putInt(28, 1000).putInt(32, 10_000).array());
            file.setLength(length);
        }
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, bitrate);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        return path;
    }

    /** Opens the picker with the given intent and waits for the phone's videos. */
    private static PickMediaActivity open(Intent intent, int videos) throws Exception {
        // The preview's player watches the network: a Wi-Fi connection, as the device would report it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        MainLooper.await(() -> grid.getAdapter().getItemCount() == videos);
        assertEquals(videos, grid.getAdapter().getItemCount());
        return picker;
    }

    private static MediaState uploading() {
        MediaState state = new MediaState();
        state.setCompress(true);
        state.setUpload(true);
        return state;
    }

    /** Clicks the grid's video at position, which opens the preview on it. */
    private static void preview(PickMediaActivity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickAndUpload(PickMediaActivity picker, String path) {
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        List<MediaBean> videos = ((MediaAdapter) grid.getAdapter()).items;
        int position = 0;
        while (!videos.get(position).getPath().equals(path)) {
            position++;
        }
        preview(picker, position);
        picker.findViewById(R.id.picker_image_preview_upload).performClick();
    }

    @Test
    public void aVideoPickedForACirclePostIsUploadedAndPosted() throws Exception {
        backend.signIn(1001);
        String big = addVideo("big.mp4", 200_000_000L, "1200000");
        String clip = addVideo("clip.mp4", 4096, "1200000"); // under the bitrate cap: sent as it is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CommonTag circle = new CommonTag();
        circle.id = 301;
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), PostCommentActivity.class)
                .putExtra("intent_param_1", 5001L).putExtra("intent_param_2", "circle")
                .putExtra("intent_param_7", circle).putExtra("intent_param_8", true);
        PostCommentActivity composer = Robolectric.buildActivity(PostCommentActivity.class, compose).setup().get();
        composer.findViewById(R.id.btn_select_video).performClick();
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        PickMediaActivity picker = open(pick, 2);

        pickAndUpload(picker, big);
        assertEquals("Choose a video under 200 MB", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        pickAndUpload(picker, clip);
        MainLooper.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        MediaBean picked = MediaBeanHelper.Companion.getMediaBean(shadowOf(picker).getResultIntent());
        assertEquals(720, picked.getWidth()); // turned by 90 degrees
        String id = picked.getRemotePath().replaceAll(".*/files/(\\d+)/.*", "$1");
        assertArrayEquals(Files.readAllBytes(Paths.get(clip)), (byte[]) backend.get().find("uploads", "id", id).get("bytes"));

        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, composer.findViewById(R.id.video_content).getVisibility());
        ((EditText) composer.findViewById(R.id.et_title_input)).setText("River lanterns");
        composer.findViewById(R.id.btn_post).performClick();
        MainLooper.await(composer::isFinishing);
        String content = backend.get().list("socialPosts").get(0).getString("content");
        assertTrue(content, content.contains(picked.getRemotePath()));
    }

    @Test
    public void reEncodesAVideoOverTheBitrateCapAndUploadsTheResult() throws Exception {
        String clip = addVideo("hd.mp4", 4096, "4000000");
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        byte[] samples = "encoded frames".getBytes();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), video, samples);
        PickMediaActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PickMediaActivity.class)
                .putExtra("PickMedia", uploading()), 1);

        pickAndUpload(picker, clip);
        MainLooper.await(picker::isFinishing);
        MediaBean picked = MediaBeanHelper.Companion.getMediaBean(shadowOf(picker).getResultIntent());
        assertTrue(picked.getCompressPath(), picked.getCompressPath().endsWith("uploadVideo/" + picked.getId()));
        String id = picked.getRemotePath().replaceAll(".*/files/(\\d+)/.*", "$1");
        assertArrayEquals(samples, (byte[]) backend.get().find("uploads", "id", id).get("bytes"));
        // compression fills the first half of the bar, the upload the second, up to 99%
        assertEquals("Uploading（99%）", ((TextView) picker.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void thePreviewPlaysAndPausesAndAPageSwipedToIsTheOnePicked() throws Exception {
        addVideo("first.mp4", 4096, "1200000");
        addVideo("second.mp4", 4096, "1200000");
        PickMediaActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PickMediaActivity.class)
                .putExtra("PickMedia", uploading()), 2);
        View preview = picker.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentContainer).requireView();
        assertEquals(View.GONE, preview.getVisibility());
        preview(picker, 1);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ViewPager2 pager = preview.findViewById(R.id.picker_image_preview_viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        MainLooper.await(() -> pages.findViewHolderForAdapterPosition(1) != null);
        LocalVideoControlView control = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoControlView);

        VideoPlayerController player = VideoPlayerController.getInstance();
        control.bigPlayButton.performClick();
        MainLooper.await(() -> player.isInState(2));
        IjkMediaPlayer playing = ((VideoPlayer) player.player).mediaPlayer;
        assertTrue(playing.isPlaying());
        control.smallPlayButton.performClick();
        assertFalse(playing.isPlaying());
        control.smallPlayButton.performClick();
        assertTrue(playing.isPlaying());

        // swiping to the other video stops this one; the upload takes the page on show
        pager.setCurrentItem(0);
        MainLooper.await(() -> !playing.isPlaying());
        assertTrue(player.isInState(8));
        preview.findViewById(R.id.picker_image_preview_upload).performClick();
        MainLooper.await(picker::isFinishing);
        List<MediaBean> videos = ((MediaAdapter) ((RecyclerView) picker.findViewById(R.id.recycler_view)).getAdapter()).items;
        assertEquals(videos.get(0).getPath(),
                MediaBeanHelper.Companion.getMediaBean(shadowOf(picker).getResultIntent()).getPath());
    }

    @Test
    public void backWhileThePreviewPlaysStopsTheVideoAndHidesThePreview() throws Exception {
        addVideo("first.mp4", 4096, "1200000");
        addVideo("second.mp4", 4096, "1200000");
        PickMediaActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PickMediaActivity.class)
                .putExtra("PickMedia", uploading()), 2);
        View preview = picker.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentContainer).requireView();
        preview(picker, 1);
        RecyclerView pages = (RecyclerView) ((ViewPager2) preview.findViewById(R.id.picker_image_preview_viewpager)).getChildAt(0);
        MainLooper.await(() -> pages.findViewHolderForAdapterPosition(1) != null);
        LocalVideoControlView control = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoControlView);
        VideoPlayerController player = VideoPlayerController.getInstance();
        control.bigPlayButton.performClick();
        MainLooper.await(() -> player.isInState(2));
        IjkMediaPlayer playing = ((VideoPlayer) player.player).mediaPlayer;
        assertTrue(playing.isPlaying());

        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse(picker.isFinishing());
        assertFalse(playing.isPlaying()); // no sound left behind the grid
    }

    @Test
    public void anUploadTheServerRefusesShowsTheErrorAndThePickerStaysForAnotherTry() throws Exception {
        String empty = addVideo("empty.mp4", 0, "1200000"); // the server takes no empty file
        String clip = addVideo("clip.mp4", 4096, "1200000");
        PickMediaActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PickMediaActivity.class)
                .putExtra("PickMedia", uploading()), 2);

        pickAndUpload(picker, empty);
        MainLooper.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The video could not be uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, picker.findViewById(R.id.ft_loading).getVisibility());
        assertFalse(picker.isFinishing());
        assertTrue(backend.get().list("uploads").isEmpty());
        pickAndUpload(picker, clip);
        MainLooper.await(picker::isFinishing);
        assertEquals(clip, MediaBeanHelper.Companion.getMediaBean(shadowOf(picker).getResultIntent()).getPath());
    }
}
