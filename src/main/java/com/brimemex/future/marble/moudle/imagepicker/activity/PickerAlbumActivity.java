/*
 * Lets the user pick images from the device's albums or take a new photo, and returns the choice
 * to the caller as a result Intent. On start it reads its options from the launch Intent and shows
 * an album-list fragment. Choosing an album swaps in an image-grid fragment. Both screens share
 * the `inAlbumList` flag and the `selectedPhotos` list, which are changed by grid callbacks,
 * preview results and EventBus messages. Finishing with a selection goes through
 * `PickerIntentHelper.makeDataIntent`, either directly, after a camera capture, or after
 * single-image cropping.
 */
package com.brimemex.future.marble.moudle.imagepicker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.AHcommon.Image.CropCoverImageActivity;
import com.brimemex.future.marble.AHcommon.Image.CropImpActivity;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerAlbumFragment;
import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerImageFragment;

import app.media.picker.BigDataCache;
import imagepicker.adapter.PickerPhotoAdapter;
import imagepicker.model.ImageFolder;
import imagepicker.model.ImageItem;
import imagepicker.model.PickerAlbum;
import imagepicker.model.PickerIntentHelper;
import app.permission2.PermissionFail;
import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.util6.CommonUtils;

/**
 * Receives album taps from `PickerAlbumFragment` and image or camera taps from
 * `PickerImageFragment`, and handles its own bottom-bar and top-bar clicks through `onClick`.
 */
public class PickerAlbumActivity extends BaseActivity implements PickerAlbumFragment.AlbumSelectListener,
        PickerImageFragment.ImagePickerListener,
        View.OnClickListener {
    
    public RelativeLayout bottomBar; // 底部ActionBar
    public TextView previewButton;   // 预览按钮
    public TextView selectButton;    // 选择按钮
    public TextView titleView;       // Title
    public TextView cancelView;       // cancel
    public TextView albumTextView;   // 图片文件夹按钮
    public ImageView albumButton;    // 图片文件夹按钮

    public PickerImageFragment photosFragment;
    public PickerAlbumFragment albumFragment;

    public FrameLayout albumContainer;
    public FrameLayout photosContainer;

    /**
     * Set from launch extras in `onCreate`. It decides whether the bottom bar shows, and whether
     * tapping an image opens the preview or returns it at once.
     */
    public boolean multiSelectMode;  // 是否多选模式
    /**
     * Defaults to 9 when the extra is absent. It is passed on to the preview and grid fragment and
     * shown as the denominator of the send counter.
     */
    public int sizeLimit;  // 选择图片的最大数量
    public boolean isOriginal;  // 是否发送原图
    public boolean supportOriginal; // 是否支持原图
    /**
     * True while the album list is showing and false while a single album's grid is showing.
     * `handleBackNavigation` uses it to decide between finishing and stepping back.
     */
    public boolean inAlbumList; // 图片文件夹列表

    /**
     * When true and in single-select mode, a tapped image is sent to `CropCoverImageActivity`
     * sized by `outputX` and `outputY` (both default 0) instead of being returned.
     */
    public boolean needCrop;  //是否需要裁剪
    public int outputX;
    public int outputY;
    /**
     * Shared-preference key recording that the custom camera-permission explanation was accepted.
     * `customPermissionContent` is the text of that explanation dialog.
     */
    public String customPermissionKey;
    public String customPermissionContent;

    /**
     * The running multi-select selection, matched by image id. It is replaced wholesale by preview
     * results and EventBus messages, and it is what the done button returns.
     */
    public List<ImageItem> selectedPhotos = new ArrayList<>(); // 保存选中的图片列表

    
    @Override
    public void initView(Bundle bundle) {
        CommonUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.white));
        CommonUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onLeftClick() {
        handleBackNavigation();
    }

    /**
     * Two-level back handling used by the system back key, the top-bar left action and the album
     * buttons. From the album list it finishes the activity; from a photo grid it shows the album
     * list again, hides the grid and album buttons, and sets `inAlbumList` so the next back press
     * finishes.
     */
    public final void handleBackNavigation() {
        if (inAlbumList) {
            finish();
        } else {
            setTitle(R.string.picker_image_folder);
            inAlbumList = true;
            albumContainer.setVisibility(View.VISIBLE);
            photosContainer.setVisibility(View.GONE);
            albumButton.setVisibility(View.GONE);
            albumTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The null check covers calls made before `onCreate` has looked up `titleView`, such as
        // the `setTitle` call at the start of `onCreate` itself.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    /**
     * 判断当前图片是否已经被选中
     * @param ipi 当前图片
     * @return 已经被选中返回true ，否则返回false
     */
    public final boolean isPhotoSelected(ImageItem ipi) {
        // Linear scan comparing image ids, so a different `ImageItem` instance with the same id
        // counts as selected.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).getImageId() == ipi.getImageId()) {
                return true;
            }
        }

        return false;
    }

    // 从Intent获取照片文件路径
    public final String getImagePath(Intent result) {
        // Read first so it can serve as the fallback: a camera capture written to `EXTRA_OUTPUT`
        // usually returns no data Uri, and then the path handed in at launch is the photo's
        // location.
        String fileUriString = getIntent().getStringExtra("file_path");
        if (result != null && result.getData() != null) {
            Uri mImageCaptureUri = result.getData();
            Cursor cursor = getContentResolver()
                    .query(mImageCaptureUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // When the Uri cannot be queried, its raw path is used as the file path.
            if (cursor == null) {
                return mImageCaptureUri.getPath();
            }
            String photoPath;
            try {
            String temp = "content://com.android.providers.media.documents/document/image";
            // Documents-provider image Uris do not map straight to a file column. The id after the
            // last ':' of the decoded Uri is looked up in the external media store to find the
            // DATA path instead.
            if (mImageCaptureUri.toString().contains(temp)) {
                // 媒体库文档Uri，按图片id查询路径
                String uriStr = Uri.decode(mImageCaptureUri.toString());
                String imageId = uriStr.substring(uriStr.lastIndexOf(":") + 1);
                Cursor cursor1 = getContentResolver()
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, " _id = ?", new String[]{imageId},
                                null);
                try {
                    cursor1.moveToFirst();
                    photoPath = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } finally {
                    if (cursor1 != null && !cursor1.isClosed()) {
                        cursor1.close();
                    }
                }

            } else {
                cursor.moveToFirst();
                photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            } finally {
            // Closes the outer cursor whichever branch ran, including when a lookup throws.
            if (!cursor.isClosed()) {
                cursor.close();
            }
            }
            return photoPath;
        }
        return fileUriString;
    }

    public final void requestCameraPermission() {
        // Outcomes of the asynchronous request: a null list re-requests, an empty list means
        // granted and opens the camera, and a first failure marked never-ask sends the user to app
        // settings. Any other denial does nothing.
        requestPermissionsAsync(new Consumer<List<PermissionFail>>() {
            @Override
            public void accept(List<PermissionFail> fails) throws Exception {
                if (fails == null) {
                    requestCameraPermission();
                    return;
                }
                if (fails.isEmpty()) {
                    openCamera();
                    return;
                }
                if (fails.get(0).neverAsk) {
                    openAppSettings();
                }
            }
        }, Manifest.permission.CAMERA);
    }

    public final void openCamera() {
        try {
            // The capture is written to the path the caller supplied. Without one, a storage error
            // toast is shown and the picker closes rather than launching the camera.
            String cameraFilePath = getIntent().getStringExtra("file_path");
            if (TextUtils.isEmpty(cameraFilePath)) {
                ToastUtils.showFormattedToast(R.string.sdcard_not_enough_error);
                finish();
                return;
            }

            File photoBitmapFile = new File(cameraFilePath);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // 适配7.0之配置uri
                Uri photoUri = FileProvider.getUriForFile(this, getPackageName(), photoBitmapFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoBitmapFile));
            }
            // Request code 3 is the one handled as a camera capture in `onActivityResult`.
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            finish();
        } catch (Exception e) {
            ToastUtils.showFormattedToast(R.string.sdcard_not_enough_head_error);
            finish();
        }
    }

    /**
     * Both buttons are enabled only with at least one selection. The label is formatted with count
     * and limit, e.g. 3 selected with `sizeLimit` 9 gives the arguments (3, 9).
     */
    public final void updateSendButton() {
        int size = selectedPhotos.size();
        if (size > 0) {
            previewButton.setEnabled(true);
            selectButton.setEnabled(true);
            selectButton.setText(String.format(getResources().getString(R.string.picker_image_send_sum), size, sizeLimit));
        } else {
            previewButton.setEnabled(false);
            selectButton.setEnabled(false);
            selectButton.setText(String.format(getResources().getString(R.string.picker_image_send_sum), 0, sizeLimit));
        }
    }

    @Override
    public void onItemSelected(ImageItem item) {
        if (item == null) return;
        // The item's own choose flag, already toggled by the grid, decides add or remove. Adding
        // skips ids already present; removing drops every entry with that id.
        if (item.isChoose()) {
            if (!isPhotoSelected(item))
                selectedPhotos.add(item);
        } else {
            for (Iterator<ImageItem> iterator = selectedPhotos.iterator(); iterator.hasNext(); ) {
                ImageItem ipi = iterator.next();
                if (ipi.getImageId() == item.getImageId())
                    iterator.remove();
            }
        }
        updateSendButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 5 carries preview results. OK passes the preview's Intent back to the caller as
        // this activity's result. Result code 2 means the user returned without sending, so the
        // grid's choose state, the original-image flag and `selectedPhotos` are replaced by the
        // preview's.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                // 从预览图片界面返回信息
                if (intent != null) {
                    setResult(-1, new Intent(intent));
                    finish();
                }
            } else if (resultCode == 2 && intent != null) {
                isOriginal = intent.getBooleanExtra("is_original", false);

                List<ImageItem> photos = PickerIntentHelper.getPhotos(intent);
                if (photosFragment != null && photos != null) {
                    photosFragment.syncChooseState(photos);
                }
                List<ImageItem> selectPhotos = PickerIntentHelper.getSelectPhotos(intent);
                if (selectedPhotos != null) {
                    selectedPhotos.clear();
                } else {
                    selectedPhotos = new ArrayList<>();
                }
                selectedPhotos.addAll(selectPhotos);
                updateSendButton();
                if (photosFragment != null && selectedPhotos != null) {
                    int size = selectedPhotos.size();
                    // Keeps the adapter's own count equal to the list size, so the adapter's
                    // selection count matches the replaced list.
                    if (photosFragment.adapter != null) photosFragment.adapter.selectedCount = size;
                }
            }
        } else if (requestCode == 3) {
            // A cancelled capture leaves the picker open on the current screen.
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                String photoPath = getImagePath(intent);
                ImageItem item = new ImageItem();
                item.setFilePath("file://" + photoPath);
                item.setAbsolutePath(photoPath);
                int[] imageSizes = CommonUtils.getImageSize(photoPath); // 获取图片的宽、高
                item.setWidth(imageSizes[0]);
                item.setHeight(imageSizes[1]);

                //设置图片路径到选择，并返回结果.
                selectedPhotos.add(item);
                // The new photo is appended to any existing multi-select selection, and everything
                // is returned together with the current original-image flag.
                setResult(RESULT_OK, PickerIntentHelper.makeDataIntent(selectedPhotos, isOriginal));
                finish();
            } catch (Exception e) {
                // Any failure while resolving or measuring the photo shows an error toast and
                // closes the picker without setting a result.
                Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picker_bottombar_preview: // 预览
                // Previews only the selected images, starting at index 0. The selection and limit
                // are passed so the preview can edit them and report back under request 5.
                PickerAlbumPreviewActivity.start(this, selectedPhotos, 0, supportOriginal, isOriginal, selectedPhotos, sizeLimit);
                break;
            case R.id.picker_bottombar_select: // 完成
                setResult(RESULT_OK, PickerIntentHelper.makeDataIntent(selectedPhotos, isOriginal));
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.im_album:
            case R.id.tv_album:
                handleBackNavigation();
                break;
            default:
                break;
        }
    }

    /**
     * Reads all options from the launch Intent, wires the bottom bar and top bar to `onClick`, and
     * shows the album list first. The grid fragment is created later, in `onAlbumSelected`.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            //是否多选模式
            multiSelectMode = intent.getBooleanExtra("muti_select_mode", false);
            //选择图片的最大数量
            sizeLimit = intent.getIntExtra("muti_select_size_limit", 9);
            //是否支持原图
            supportOriginal = intent.getBooleanExtra("support_original", false);
            //是否需要裁剪
            needCrop = intent.getBooleanExtra("need-crop", false);
            outputX = intent.getIntExtra("outputX", 0);
            outputY = intent.getIntExtra("outputY", 0);
            customPermissionKey = intent.getStringExtra("custompermission_key");
            customPermissionContent = intent.getStringExtra("custompermission_content");
        }


        setTitle(R.string.picker_image_all);
        bottomBar = (RelativeLayout) findViewById(R.id.picker_bottombar);

        // 当只是选择单张图片时候，自动隐藏底部条
        if (multiSelectMode) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        previewButton = (TextView) findViewById(R.id.picker_bottombar_preview);
        previewButton.setOnClickListener(this);
        selectButton = (TextView) findViewById(R.id.picker_bottombar_select);
        selectButton.setOnClickListener(this);
        albumButton = (ImageView) findViewById(R.id.im_album);
        albumButton.setOnClickListener(this);
        albumTextView = (TextView) findViewById(R.id.tv_album);
        albumTextView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_topbar_mainTitle);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        albumContainer = (FrameLayout) findViewById(R.id.picker_album_fragment);
        photosContainer = (FrameLayout) findViewById(R.id.picker_photos_fragment);
        // After recreation the album fragment may already be attached, so it is only created and
        // committed when none is found. A failing commit is swallowed.
        albumFragment = (PickerAlbumFragment) getSupportFragmentManager().findFragmentById(R.id.picker_album_fragment);

        if (albumFragment == null) {
            albumFragment = new PickerAlbumFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.picker_album_fragment, albumFragment, null);
            try {
                transaction.commit();
            } catch (Exception e) {
            }
        }

        inAlbumList = true;

        if (multiSelectMode) {
            // Only multi-select shows the counter, so only then is it initialised to 0 of
            // `sizeLimit`.
            selectButton.setText(String.format(getResources().getString(R.string.picker_image_send_sum), 0, sizeLimit));
        }

    }

    @Override
    public int getContentViewID() {
        return R.layout.nim_picker_album_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getTopbarId() {
        return 0;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCameraClick() {
        // The explanation dialog is shown only until the user has accepted it once. Accepting
        // stores the flag under `customPermissionKey`, then follows the same path as the
        // already-accepted branch: open the camera if permission is granted, otherwise request it.
        if (getSpBoolean(customPermissionKey)) {
            if (checkPermissionsGranted(Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                requestCameraPermission();
            }
        } else {
            showConfirmDialog(
                    String.format(getString(R.string.permission_title), getString(R.string.camera)),
                    customPermissionContent,
                    () -> {
                        putSpBoolean(customPermissionKey);
                        if (checkPermissionsGranted(Manifest.permission.CAMERA)) {
                            openCamera();
                        } else {
                            requestCameraPermission();
                        }
                    }
            );
        }
    }

    @Override
    public void onImagesSelected(List<ImageItem> photos, int position) {
        // In multi-select, tapping an image opens the preview at that position. The full album
        // list is handed over through `BigDataCache` as an integer key rather than inside the
        // Intent.
        if (multiSelectMode) {
            // 通过缓存传递图片列表
            int photoListKey = BigDataCache.addData(new ArrayList<>(photos));
            PickerAlbumPreviewActivity.start(this, photoListKey,
                    position, supportOriginal, isOriginal, selectedPhotos, sizeLimit);
        } else {
            if (photos == null) return;
            ImageItem ipi = photos.get(position);
            // An `action_type` extra of 1 means search-by-image. The tapped file is sent to
            // `CropImpActivity` with request code 69, output to `searchPhoto.jpg` in the cache
            // directory, with free-style cropping, quality 90, a crop frame and no grid.
            if (ipi != null && getIntent().getIntExtra("action_type", 0) == 1) { // 跳转到搜图界面
                //启动裁剪
                Uri mSourceUri = Uri.fromFile(new File(ipi.getAbsolutePath()));
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "searchPhoto.jpg"));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.gartanex.future.marble.InputUri", mSourceUri);
                bundle.putParcelable("com.gartanex.future.marble.OutputUri", destinationUri);
                Bundle extras = new Bundle();
                extras.putInt("com.gartanex.future.marble.CompressionQuality", 90);
                extras.putBoolean("com.gartanex.future.marble.HideBottomControls",true);
                extras.putBoolean("com.gartanex.future.marble.FreeStyleCrop", true);
                extras.putBoolean("com.gartanex.future.marble.ShowCropFrame", true);
                extras.putBoolean("com.gartanex.future.marble.ShowCropGrid", false);
                bundle.putAll(extras);
                intent.setClass(PickerAlbumActivity.this, CropImpActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 69);
            } else {
                if (needCrop) {
                    CropCoverImageActivity.actionStart(this, ipi.getAbsolutePath(), outputX, outputY);
                } else {
                    // Files larger than 16 × 1024 × 1024 = 16,777,216 (in `getSize` units) are
                    // refused with a toast, and the picker stays open.
                    if (ipi.getSize() > 16 * 1024 * 1024) {
                        ToastUtils.showToast(getString(R.string.oom_image_text));
                        return;
                    }
                    List<ImageItem> list = new ArrayList<>();
                    list.add(ipi);
                    // Single-select returns a one-item list with the original-image flag forced to
                    // false.
                    setResult(RESULT_OK, PickerIntentHelper.makeDataIntent(list, false));
                    finish();
                }
            }
        }
    }

    @Override
    public void onAlbumSelected(PickerAlbum picker_album) {
        // Before the grid is shown, each photo's choose flag is reset from `selectedPhotos`, so
        // selections made in other albums stay ticked here.
        List<ImageItem> photos = picker_album.getList();
        if (photos == null) return;

        onUserLeaveHint();

        for (ImageItem ipi : photos) {
            if (isPhotoSelected(ipi)) {
                ipi.setChoose(true);
            } else {
                ipi.setChoose(false);
            }
        }
        albumButton.setVisibility(View.VISIBLE);
        albumTextView.setVisibility(View.VISIBLE);
        albumContainer.setVisibility(View.GONE);
        photosContainer.setVisibility(View.VISIBLE);
        photosFragment = (PickerImageFragment) getSupportFragmentManager().findFragmentById(R.id.picker_photos_fragment);
        // First album opened: a new grid fragment receives mode, limit and a `BigDataCache` key
        // for the photos. Later albums reuse the attached fragment and rebuild its list and
        // adapter in place.
        if (photosFragment == null) {
            photosFragment = new PickerImageFragment();
            Bundle bundle = new Bundle();
            int photoListKey = BigDataCache.addData(new ArrayList<>(photos));
            bundle.putBoolean("muti_select_mode", multiSelectMode);
            bundle.putInt("muti_select_size_limit", sizeLimit);
            bundle.putInt("photo_list_key", photoListKey);
            photosFragment.setArguments(bundle);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.picker_photos_fragment, photosFragment, null);
            try {
                transaction.commit();
            } catch (Exception e) {
            }
        } else {
            int size = selectedPhotos.size();
            // Detaching the adapter before clearing and refilling the shared list keeps the grid
            // from drawing a half-updated list.
            photosFragment.pickerImageGridView.setAdapter(null);
            if (photosFragment.imageList == null) {
                photosFragment.imageList = new ArrayList<>();
            } else {
                photosFragment.imageList.clear();
            }
            // 列表首项为拍照入口
            if (photosFragment.multiSelect) {
                ImageItem cameraItem = new ImageItem();
                cameraItem.setCamera(true);
                photosFragment.imageList.add(cameraItem);
            }
            photosFragment.imageList.addAll(photos);
            photosFragment.updateEmptyView();
            // The new adapter is seeded with the current selection count, e.g. 2 selected gives a
            // starting `selectedCount` of 2.
            PickerPhotoAdapter adapter = photosFragment.adapter = new PickerPhotoAdapter(size,
                    photosFragment.multiSelect, photosFragment.selectSizeLimit, photosFragment.listener);
            adapter.images = photosFragment.imageList;
            photosFragment.pickerImageGridView.setAdapter(photosFragment.adapter);
            photosFragment.adapter.notifyDataSetChanged();
        }

        setTitle(picker_album.getAlbumName());
        inAlbumList = false;
    }

    /**
     * Delivered on the main thread. It applies the same state sync as a preview result with code
     * 2, but reads it from an `ImageFolder` event: original flag, grid choose state, selection
     * list, counter and the adapter's count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickerAlbumMessage(ImageFolder pickerAlbum) {
        isOriginal = pickerAlbum.isSendOriginalImage();
        List<ImageItem> imageItems = pickerAlbum.getList();
        if (photosFragment != null && imageItems != null) {
            photosFragment.syncChooseState(imageItems);
        }
        List<ImageItem> selectedList = pickerAlbum.getSelectList();
        if (selectedPhotos != null) {
            selectedPhotos.clear();
        } else {
            selectedPhotos = new ArrayList<>();
        }
        selectedPhotos.addAll(selectedList);
        updateSendButton();
        if (photosFragment != null && selectedPhotos != null) {
            int size = selectedPhotos.size();
            if (photosFragment.adapter != null) photosFragment.adapter.selectedCount = size;
        }
    }
}
