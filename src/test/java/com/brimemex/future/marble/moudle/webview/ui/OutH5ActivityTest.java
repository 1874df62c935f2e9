package com.brimemex.future.marble.moudle.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.ListDialog;

@RunWith(RobolectricTestRunner.class)
public class OutH5ActivityTest {
    private final List<Uri[]> answers = new ArrayList<>();
    private final ValueCallback<Uri[]> pageInput = answers::add;

    private OutH5Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutH5Activity.class)
                .putExtra("title", "Partner page").putExtra("url", "https://www.partner-site.example/form");
        return Robolectric.buildActivity(OutH5Activity.class, intent).setup().get();
    }

    @Test
    public void thePagesFileInputOffersCameraAndAlbumAndGetsThePickedFile() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OutH5Activity activity = open();
        WebView webView = activity.webView;

        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, pageInput, null));
        ListDialog choices = (ListDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choices.items.size());
        assertEquals("Take a photo", choices.items.get(0).first);
        assertEquals("Choose from album", choices.items.get(1).first);

        File picked = new File(activity.getCacheDir(), "form.jpg");
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("file_path", picked.getPath()));
        assertEquals(Uri.fromFile(picked), answers.get(0)[0]);
    }

    @Test
    public void dismissingThePickListAnswersThePagesFileInputWithNothing() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OutH5Activity activity = open();
        WebView webView = activity.webView;

        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, pageInput, null));
        ShadowDialog.getLatestDialog().cancel(); // back or a tap outside
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void refusingTheStoragePermissionAnswersThePagesFileInputWithNothing() {
        OutH5Activity activity = open();
        WebView webView = activity.webView;
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);

        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, pageInput, null));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
