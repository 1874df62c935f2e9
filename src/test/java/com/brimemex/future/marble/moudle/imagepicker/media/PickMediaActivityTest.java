package com.brimemex.future.marble.moudle.imagepicker.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.imagepicker.media.MediaBeanHelper;
import app.media.picker.model.MediaBean;
import app.media.picker.model.MediaState;
import app.media.picker.ui.MediaAdapter;
import backend.BackendRule;
import backend.MainLooper;

/** The video picker as P6's PickMediaAction opens it: the phone's videos, an over-size one refused, one uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PickMediaActivityTest {
    @Rule public final BackendRule backend = new BackendRule();

    private static String addVideo(String name, long length) throws Exception {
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
            file.write(("video " + name).getBytes());
            file.setLength(length);
        }
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "1200000");
        return path;
    }

    private static void pickAndUpload(PickMediaActivity picker, String path) {
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        List<MediaBean> videos = ((MediaAdapter) grid.getAdapter()).items;
        int position = 0;
        while (!videos.get(position).getPath().equals(path)) {
            position++;
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.picker_image_preview_upload).performClick();
    }

    @Test
    public void refusesAnOverSizeVideoAndUploadsAPickedOne() throws Exception {
        String big = addVideo("big.mp4", 200_000_000L);
        String clip = addVideo("clip.mp4", 4096);
        // The preview's player watches the network: a Wi-Fi connection, as the device would report it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        MediaState state = new MediaState();
        state.setCompress(true);
        state.setUpload(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickMediaActivity.class).putExtra("PickMedia", state);
        PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        MainLooper.await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());

        pickAndUpload(picker, big);
        assertEquals("Choose a video under 200 MB", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        pickAndUpload(picker, clip);
        MainLooper.await(picker::isFinishing);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MediaBean picked = MediaBeanHelper.Companion.getMediaBean(shadow.getResultIntent());
        assertEquals(720, picked.getWidth()); // turned by 90 degrees
        assertEquals(1280, picked.getHeight());
        String id = picked.getRemotePath().replaceAll(".*/files/(\\d+)/.*", "$1");
        JSONObject uploaded = backend.get().find("p10Uploads", "id", id);
        assertArrayEquals(Files.readAllBytes(Paths.get(clip)), (byte[]) uploaded.get("bytes"));
        assertTrue(picked.getThumb(), picked.getThumb().endsWith(".jpg"));
    }
}
