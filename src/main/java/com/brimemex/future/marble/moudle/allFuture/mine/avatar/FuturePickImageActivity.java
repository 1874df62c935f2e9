/*
 * Runs an image pick as a step with no screen of its own, between a caller and the album picker,
 * camera and crop screens. A start method packs options into extras, and onResume then launches
 * the album (from 1, the default) or the camera once. onActivityResult routes each returning
 * request code. Album and camera results either go to cropping, which comes back as request 3, or
 * go straight back to the caller as a file path. The launched flag is saved and restored with
 * instance state, so a resume or a recreation does not open the picker again while a result is
 * still due.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.avatar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.base.BaseActivity;


import imagepicker.model.ImageItem;
import imagepicker.model.PickerIntentHelper;

import java.io.File;
import java.util.List;

public class FuturePickImageActivity extends BaseActivity {
    /**
     * False until onResume has started the first external screen; after that it stays true for
     * this instance and survives recreation under the "state" key.
     */
    public boolean launched = false;

    /**
     * Each start method only writes extras and starts this activity for the caller's request code;
     * the real work begins in onResume. Setting action_type here means a cancelled pick comes back
     * with result code 3 instead of the original code.
     */
    public static void start(ActivityHost host, int requestCode,
                             int from, String filePath, int actionType, boolean needCrop) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("action_type", actionType);
        intent.putExtra("file_path", filePath);
        intent.putExtra("need-crop", needCrop);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets no action_type, so a cancel is passed back unchanged, and onResume forwards 0 as the
     * action type to the album picker.
     */
    public static void start(ActivityHost host, int requestCode, int from, String filePath) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", filePath);
        host.startActivityForResult(intent, requestCode);
    }

    public static void start(ActivityHost host, int requestCode,
                             int from, String filePath, int actionType) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("action_type", actionType);
        intent.putExtra("file_path", filePath);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * The extra keys, including muti_select_mode and need-crop, are read back verbatim in
     * onResume, startCrop and onActivityResult, so a key changed in one place stops matching the
     * others.
     */
    public static void start(ActivityHost host, int requestCode,
                             int from, String filePath,
                             boolean multiSelectMode, int multiSelectSizeLimit, boolean supportOriginal,
                             boolean needCrop, int outputX, int outputY) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", filePath);
        intent.putExtra("muti_select_mode", multiSelectMode);
        intent.putExtra("muti_select_size_limit", multiSelectSizeLimit);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("need-crop", needCrop);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * crop-cover also makes onResume pass need-crop and the output size on to the album picker
     * itself.
     */
    public static void startCropCover(ActivityHost host, int requestCode,
                             int from, String filePath,
                             boolean multiSelectMode, int multiSelectSizeLimit, boolean supportOriginal,
                             int outputX, int outputY) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", filePath);
        intent.putExtra("muti_select_mode", multiSelectMode);
        intent.putExtra("muti_select_size_limit", multiSelectSizeLimit);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("need-crop", true);
        intent.putExtra("crop-cover", true);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * crop-uplad makes startCrop use the upload crop, and the crop case then returns the crop
     * screen's data string instead of file_path.
     */
    public static void startCropUpload(ActivityHost host, int requestCode,
                                      int from, String filePath,
                                      boolean multiSelectMode, int multiSelectSizeLimit, boolean supportOriginal,
                                      int outputX, int outputY) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", filePath);
        intent.putExtra("muti_select_mode", multiSelectMode);
        intent.putExtra("muti_select_size_limit", multiSelectSizeLimit);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("need-crop", true);
        intent.putExtra("crop-uplad", true);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * onResume forwards the two custompermission extras to the album picker only when the key
     * extra is present.
     */
    public static void startCustomPermission(ActivityHost host, int requestCode,
                                      int from, String filePath,
                                      boolean multiSelectMode, int multiSelectSizeLimit, boolean supportOriginal,
                                             boolean needCrop, int outputX, int outputY, String permissionKey, String permissionContent) {
        Intent intent = new Intent(host.getContext(), FuturePickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", filePath);
        intent.putExtra("muti_select_mode", multiSelectMode);
        intent.putExtra("muti_select_size_limit", multiSelectSizeLimit);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("need-crop", needCrop);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("custompermission_key", permissionKey);
        intent.putExtra("custompermission_content", permissionContent);
        host.startActivityForResult(intent, requestCode);
    }
    @Override
    public int getContentViewID() {
        // No layout or top bar is given; the activity shows nothing itself and only relays between
        // other screens.
        return 0;
    }

    @Override
    public int getTopbarId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Reads the crop settings from the launching intent; outputX and outputY default to 0 when
     * absent. The trailing 3 matches the crop case in onActivityResult, which builds the final
     * result.
     */
    public final void startCrop(String filePath) {
        final boolean IS_UPLOAD = getIntent().getBooleanExtra("crop-uplad", false);
        final int outputX = getIntent().getIntExtra("outputX", 0);
        final int outputY = getIntent().getIntExtra("outputY", 0);
        final String outputPath = getIntent().getStringExtra("file_path");
        if (IS_UPLOAD) {
            FutureCropImageActivity.startToUpload(this, filePath, outputX, outputY, 3);
        } else {
            // The cropped image is written to the caller's file_path, which is why the crop case
            // returns that same path.
            FutureCropImageActivity.startForFile(this, filePath, outputX, outputY, outputPath, 3);
        }
    }

    public final void onPickerResult(final Intent origin) {
        final boolean IS_MULTI_SELECT_MODE = getIntent().getBooleanExtra("muti_select_mode", false);
        try {
            // Only the first item's path is used, even when several images were selected.
            List<ImageItem> imageItems = PickerIntentHelper.getPhotos(origin);
            if (imageItems == null || imageItems.size() < 1) {
                return;
            }
            String filePath = imageItems.get(0).getAbsolutePath();
            final boolean IS_NEED_CROP = getIntent().getBooleanExtra("need-crop", false);
            // When cropping, the result is set later by the crop case, not here.
            if (IS_NEED_CROP) {
                startCrop(filePath);
            } else {
                if (origin != null) {
                    // Copies the picker's result intent so its extras reach the caller, then adds
                    // the chosen path and from_local set to true.
                    Intent i = new Intent(origin);
                    i.putExtra("from_local", true);
                    i.putExtra("file_path", filePath);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(filePath)) {
                        Intent i = new Intent(origin);
                        i.putExtra("from_local", true);  //本地获取
                        i.putExtra("file_path", filePath);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            // finish without setResult leaves the caller with RESULT_CANCELED.
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Turns a camera result into a file path. With no result or no data URI, it returns the path
     * that was passed as the capture target, since the image was written there.
     */
    public final String resolveImagePath(final Intent origin) {
        String path = getIntent().getStringExtra("file_path");
        if (origin == null || origin.getData() == null) {
            return path;
        }
        Uri uri = origin.getData();
        Cursor cursor = getContentResolver().query(uri, new String[]{
                MediaStore.Images.Media.DATA
        }, null, null, null);
        // When the resolver gives no cursor for the URI, the URI's own path part is returned
        // as-is.
        if (cursor == null) {
            return uri.getPath();
        }
        // For media documents URIs the row id follows the last colon. For example, an encoded
        // ending image%3A42 decodes to image:42, which gives the selection " _id = 42" against the
        // external images table.
        if (uri.toString().contains("content://com.android.providers.media.documents/document/image")) {
            String document_id = uri.toString();
            document_id = Uri.decode(document_id);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            String sel = " _id" + " = " + document_id;
            Cursor imageCursor = null;
            try {
                imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, sel, null, null);
                imageCursor.moveToFirst();
                String imgPath = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return imgPath;
            } finally {
                // Both cursors are closed here, including the first one, which this branch never
                // reads.
                if (imageCursor != null && !imageCursor.isClosed()) {
                    imageCursor.close();
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            try {
                // Reads the DATA column of the first row; getColumnIndexOrThrow throws when the
                // column is missing, and the camera case catches that and shows a toast.
                cursor.moveToFirst();
                String imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return imgPath;
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result from any request ends the flow: callers that set action_type get 3,
        // and others get the code that came back.
        if (resultCode != RESULT_OK) {
            if (getIntent().hasExtra("action_type")) {
                setResult(3);
            } else {
                setResult(resultCode);
            }

            finish();
            return;
        }

        switch (requestCode) {
            case 1: // album picker
                onPickerResult(data);
                break;
            case 2: // camera
                try {
                    String imagePath = resolveImagePath(data);
                    final boolean IS_NEED_CROP = getIntent().getBooleanExtra("need-crop", false);
                    if (IS_NEED_CROP) {
                        startCrop(imagePath);
                    } else {
                        if (!TextUtils.isEmpty(imagePath)) {
                            Intent i = new Intent();
                            // Inside this case requestCode is 2, so from_local is always false for
                            // camera results, unlike the album path.
                            i.putExtra("from_local", requestCode == 1);
                            i.putExtra("file_path", imagePath);
                            setResult(RESULT_OK, i);
                        }
                        // Finishes even when no path was found; then no result was set and the
                        // caller sees RESULT_CANCELED.
                        finish();
                    }

                } catch (Exception e) {
                    Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                    finish();;
                }
                break;
            case 3: // crop
                // The output path and upload flag come from this activity's own launching intent,
                // not from the crop result.
                final Intent i = getIntent();
                final String OUTPUT_PATH = i.getStringExtra("file_path");
                Intent j = new Intent();
                if (i.getBooleanExtra("crop-uplad", false)) {
                    // Upload crops hand back a string under data, which is passed to the caller
                    // under the same key.
                    j.putExtra("data", data.getStringExtra("data"));
                } else {
                    j.putExtra("file_path", OUTPUT_PATH);
                }
                setResult(RESULT_OK,  j);
                finish();
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // onRestoreInstanceState runs before onResume, so restoring launched stops a recreated
        // activity from opening the picker again while its result is pending.
        if (state != null) {
            launched =  state.getBoolean("state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!launched) {
            // A missing from extra counts as 1, the album; any other value opens the camera.
            if (getIntent().getIntExtra("from", 1) == 1) {
                final Intent i = getIntent();
                final boolean IS_MULTI_SELECT_MODE = i.getBooleanExtra("muti_select_mode", false);
                // Allows up to 9 images when the caller gave no limit.
                final int MULTI_SELECT_SIZE_LIMIT = i.getIntExtra("muti_select_size_limit", 9);
                final boolean SUPPORT_ORIGINAL = i.getBooleanExtra("support_original", false);
                final int ACTION_TYPE = i.getIntExtra("action_type", 0);
                final boolean NEED_CROP = i.getBooleanExtra("need-crop", false);
                final int OUTPUT_X = i.getIntExtra("outputX", 0);
                final int OUTPUT_Y = i.getIntExtra("outputY", 0);
                final boolean IS_CROP_COVER = i.getBooleanExtra("crop-cover", false);

                Intent intent = new Intent();
                // The album screen is named by a class-name string, so a rename of that class is
                // not caught by the compiler.
                intent.setClassName(this, "com.brimemex.future.marble.moudle.imagepicker.activity.PickerAlbumActivity");
                intent.putExtra("muti_select_mode", IS_MULTI_SELECT_MODE);
                intent.putExtra("muti_select_size_limit", MULTI_SELECT_SIZE_LIMIT);
                intent.putExtra("support_original", SUPPORT_ORIGINAL);
                intent.putExtra("action_type", ACTION_TYPE);
                intent.putExtra("file_path", getIntent().getStringExtra("file_path"));
                if (getIntent().hasExtra("custompermission_key")) {
                    intent.putExtra("custompermission_key", getIntent().getStringExtra("custompermission_key"));
                    intent.putExtra("custompermission_content", getIntent().getStringExtra("custompermission_content"));
                }

                // need-crop and the crop size go to the album picker only in crop-cover mode;
                // cropping still also follows here in onPickerResult.
                if (IS_CROP_COVER) {
                    intent.putExtra("need-crop", NEED_CROP);
                    intent.putExtra("outputX", OUTPUT_X);
                    intent.putExtra("outputY", OUTPUT_Y);
                }
                startActivityForResult(intent, 1);
            } else {
                try {
                    String filePath = getIntent().getStringExtra("file_path");
                    // An empty path leaves the camera nowhere to write, so the flow ends with a
                    // storage toast.
                    if (TextUtils.isEmpty(filePath)) {
                        AppUtils2.showFormattedToast(R.string.sdcard_not_enough_error);
                        finish();
                    } else {
                        File photoFile = new File(filePath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From API 24, handing a file URI to another app throws, so a FileProvider
                        // URI is used with the package name as authority; that authority must
                        // match a provider declared for the app.
                        if (Build.VERSION.SDK_INT > 23) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                                    this.getPackageName(), photoFile));
                        }else{
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        }
                        startActivityForResult(intent, 2);
                    }
                } catch (ActivityNotFoundException e) {
                    // No app can take the capture intent, so the activity finishes quietly with no
                    // result.
                    finish();
                } catch (Exception e) {
                    // Any other failure, such as getUriForFile rejecting a file outside the
                    // provider's paths, shows a storage error toast and ends the flow.
                    AppUtils2.showFormattedToast(R.string.sdcard_not_enough_head_error);
                    finish();
                }
            }

            // Set even when a branch above already called finish, so a later resume never launches
            // a second screen.
            launched =  true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "state" so onRestoreInstanceState can restore it after recreation.
        outState.putBoolean("state", launched);
    }
}
