/*
 * An activity that shows an external web page from the "url" and "title" extras set by
 * actionStart. initView turns off file and content access and turns on JavaScript, then appends a
 * suffix to the user agent. It also keeps the top bar title in step with the page. For a page's
 * file input it stores the page's callback, checks the storage read permission and offers camera
 * or album pickers; their result comes back in onActivityResult. mailto links go to a mail app,
 * certain paths on one fixed host are blocked, and Back walks the page history before leaving.
 */
package com.brimemex.future.marble.moudle.webview.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.base.BaseActivity;

import app.media.picker.AlbumPickAction;
import app.media.picker.ImagePickAction;
import app.media.picker.PickConfig;
import app.ui.dialog.ListDialog;
import app.webview.callback.StoragePermissionConsumer;
import app.webview2.ProgressChromeClient;
import imagepicker.model.ImageItem;
import imagepicker.model.PickerIntentHelper;

import java.io.File;
import java.util.ArrayList;

public class OutH5Activity extends BaseActivity {
    public WebView webView;
    /**
     * Pending answer for the page's file input. It is cleared by cancelFileChooser once answered.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, OutH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_out_h5;
    }

    @Override
    public int getTopbarId() {
        return R.id.top_bar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // The extra's title shows until the page reports its own.
        topbarLayout.setMainTitle(title);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setDisplayZoomControls(false);
        // WebView remote debugging is on only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setAppCacheEnabled(false);
        // The default user agent is kept, with ",Android Marble" added to it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ",Android Marble");
        webView.setWebChromeClient(new ProgressChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty page title is ignored, so the previous title stays.
                if (!TextUtils.isEmpty(title)) {
                    OutH5Activity.this.topbarLayout.setMainTitle(title);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means the chooser is handled here and the stored callback must be
                // answered later in onActivityResult, or with null when the pick list is dismissed.
                // Both pick actions use request code 1.
                // Without the permission, only the permission request is made.
                OutH5Activity.this.filePathCallback = filePathCallback;
                if (checkPermissionsGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPickList();
                } else {
                    requestPermissionsAsync(new StoragePermissionConsumer(OutH5Activity.this), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // Returning true stops the WebView from loading the mailto link, whether or not a
                // mail app opens.
                if ("mailto".equals(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No mail app is installed; the page stays as it is.
                    }
                    return true;
                } else if ("www.webportal.example".equals(uri.getHost())) {
                    // 首页
                    if ("/".equals(uri.getPath())) {
                        return true;
                    }
                    // 文档详情
                    if (uri.getPath() != null && uri.getPath().startsWith("/docs/")) {
                        // Prefix match: "/docs/a" is blocked, while "/docs" without the trailing
                        // slash is not.
                        return true;
                    }
                    // 帮助详情
                    if ("/help".equals(uri.getPath())) {
                        return true;
                    }
                }
                // Anything else, including other paths on that host, goes to the default
                // WebViewClient behavior, which lets the WebView load it.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    /** The read permission was granted: offer the camera or the album for the page's file input. */
    public void showPickList() {
        final PickConfig pickConfig = new PickConfig();
        // Camera capture is offered as its own list item instead.
        pickConfig.showCamera = false;
        ListDialog listDialog = new ListDialog(getContext());
        listDialog.setTitle(pickConfig.titleResId);
        listDialog.addItem(getContext().getString(R.string.input_panel_take), new ImagePickAction(pickConfig, this, 1));
        listDialog.addItem(getContext().getString(R.string.choose_from_photo_album), new AlbumPickAction(pickConfig, this, 1));
        // Dismissing the list answers the page with null, so its file input can be used again.
        listDialog.setOnCancelListener(dialog -> cancelFileChooser());
        listDialog.show();
    }

    /** The permission request ended without an answer, or the pick list was dismissed: the page's file input gets none. */
    public void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            // Cleared so the callback is not answered a second time.
            filePathCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from both pick actions, and -1 is Activity.RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == -1) {
                // With "from_local" set, only the first image from the picker's list goes to the
                // page. Otherwise the path comes from the "file_path" extra.
                boolean isFromLocal = data.getBooleanExtra("from_local", false);
                if (isFromLocal) {
                    ArrayList<ImageItem> images = PickerIntentHelper.getPhotos(data);
                    ImageItem imageItem = images.get(0);
                    String path = imageItem.getAbsolutePath();
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                } else {
                    String path = data.getStringExtra("file_path");
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                }
            } else {
                // Any result other than OK answers the page with null, so nothing is selected.
                filePathCallback.onReceiveValue(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
