package com.brimemex.future.marble.moudle.imagepicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerAlbumFragment;
import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import backend.MainLooper;
import imagepicker.model.ImageItem;
import imagepicker.model.PickerIntentHelper;

/** The album picker on the device's gallery: albums, a picture's grid, picking two of them, the result. */
@RunWith(RobolectricTestRunner.class)
public class PickerAlbumActivityTest {

    private static String addPicture(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    private static void clickSelect(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.picker_photo_grid_item_select_hotpot).performClick();
    }

    @Test
    public void picksPicturesFromAnAlbumAndReturnsThem() throws Exception {
        addPicture("first.png");
        addPicture("second.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerAlbumActivity.class)
                .putExtra("muti_select_mode", true)
                .putExtra("muti_select_size_limit", 1);
        PickerAlbumActivity picker = Robolectric.buildActivity(PickerAlbumActivity.class, intent).setup().get();
        PickerAlbumFragment albums = picker.albumFragment;
        MainLooper.await(() -> !albums.albums.isEmpty());
        assertEquals("All pictures", albums.albums.get(0).getAlbumName());
        assertEquals(2, albums.albums.get(0).getList().size());

        picker.onAlbumSelected(albums.albums.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.photosFragment.pickerImageGridView;
        assertEquals(3, grid.getAdapter().getItemCount()); // the camera entry, then the two pictures

        clickSelect(grid, 1);
        assertEquals("Done (1/1)", picker.selectButton.getText().toString());
        clickSelect(grid, 2); // over the limit of one: refused
        assertEquals(1, picker.selectedPhotos.size());

        picker.findViewById(R.id.picker_bottombar_select).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<ImageItem> picked = PickerIntentHelper.getPhotos(shadow.getResultIntent());
        assertEquals(1, picked.size());
        assertEquals(picker.photosFragment.imageList.get(1).getAbsolutePath(), picked.get(0).getAbsolutePath());
    }

    @Test
    public void cancellingTheCameraKeepsThePickerOpenWithNothingPicked() throws Exception {
        addPicture("first.png");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerAlbumActivity.class)
                .putExtra("muti_select_mode", true)
                .putExtra("file_path", shot.getPath());
        PickerAlbumActivity picker = Robolectric.buildActivity(PickerAlbumActivity.class, intent).setup().get();
        MainLooper.await(() -> !picker.albumFragment.albums.isEmpty());

        // the camera (request 3) comes back cancelled, no photo taken
        picker.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertFalse(picker.isFinishing());
        assertEquals(0, picker.selectedPhotos.size());
    }
}
