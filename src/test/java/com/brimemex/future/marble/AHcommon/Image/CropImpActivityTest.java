package com.brimemex.future.marble.AHcommon.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import app.image.crop.PageLoadCallback;
import backend.BackendRule;
import backend.MainLooper;

/** Crop a picture, then search by it: the crop, its upload to the backend, and the empty result. */
@RunWith(RobolectricTestRunner.class)
public class CropImpActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Picks a 300x200 picture, opens the crop screen on it and taps done. */
    private static ActivityController<CropImpActivity> cropAPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImpActivity.class)
                .putExtra("com.gartanex.future.marble.InputUri", Uri.fromFile(picture))
                .putExtra("com.gartanex.future.marble.OutputUri", Uri.fromFile(new File(picture.getParent(), "searchPhoto.jpg")));
        ActivityController<CropImpActivity> controller = Robolectric.buildActivity(CropImpActivity.class, intent).setup();
        CropImpActivity crop = controller.get();
        crop.cropImageView.layout(0, 0, 600, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.cropImageView.cropRect.width() > 0);

        crop.findViewById(R.id.im_finsh).performClick();
        return controller;
    }

    @Test
    public void cropsThePictureUploadsItAndShowsTheSearchResult() throws Exception {
        CropImpActivity crop = cropAPicture().get();
        Bitmap cropped = CropImpActivity.cachedBitmap;
        assertEquals(200, cropped.getHeight());
        assertEquals(300, cropped.getWidth());
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(CropResultActivity.class.getName(), next.getComponent().getClassName());

        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class, next).setup().get();
        MainLooper.await(() -> result.viewModel != null && result.viewModel.resultLiveData.getValue() != null
                && result.viewModel.resultLiveData.getValue().value != 1621954704); // past "searching"
        assertEquals(PageLoadCallback.PageStatus.EMPTY, result.viewModel.resultLiveData.getValue().value);
        JSONObject upload = backend.get().list("uploads").get(0);
        byte[] bytes = (byte[]) upload.get("bytes");
        assertTrue(bytes.length > 8 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
    }

    @Test
    public void aPictureWithMatchesPutsTheFoundPageInTheResultScreensPageData() throws Exception {
        CropImpActivity crop = cropAPicture().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        CropImpActivity.cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(png.toByteArray())) {
            sha1.append(String.format("%02x", b));
        }
        backend.get().insert("imageMatches", new JSONObject().fluentPut("sha1", sha1.toString()).fluentPut("title", "Winter symphony"));

        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        MainLooper.await(() -> result.viewModel != null && result.viewModel.resultLiveData.getValue() != null
                && result.viewModel.resultLiveData.getValue().value != 1621954704); // past "searching"
        assertEquals(PageLoadCallback.PageStatus.HAS_DATA, result.viewModel.resultLiveData.getValue().value);
        assertEquals(1, result.viewModel.pageData.getValue().size());
    }

    @Test
    public void closingTheCropScreenLeavesThePictureTheResultScreenShows() throws Exception {
        ActivityController<CropImpActivity> crop = cropAPicture();
        Bitmap shown = CropImpActivity.cachedBitmap;
        Robolectric.buildActivity(CropResultActivity.class, shadowOf(crop.get()).getNextStartedActivity()).setup();

        crop.pause().stop().destroy();

        assertFalse(shown.isRecycled());
    }
}
