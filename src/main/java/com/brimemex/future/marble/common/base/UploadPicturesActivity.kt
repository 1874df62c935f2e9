/*
 * Picks one image and shows it in a ucrop view with cropping gestures off, or shows a passed-in
 * image with a delete action. The pageType extra selects the mode: 1, the default, for edit and 2
 * for view. In edit mode, read-storage access is asked behind a confirm dialog whose acceptance is
 * remembered in prefs. The picker result fills the view, and the right topbar button uploads on an
 * io thread and delivers the result on the main thread. In view mode the right button returns
 * result code 102 with isDel true.
 */
package com.brimemex.future.marble.common.base

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.base.fragment.ImageResultConsumer
import app.base.fragment.ImageUploadCallable
import app.base.fragment.LoadErrorConsumer
import app.base.fragment.ReadPermissionObserver
import com.gartanex.future.marble.R
import app.media.picker.PickConfig
import com.brimemex.future.marble.moudle.imagepicker.activity.PickImageActivity
import imagepicker.model.ImageItem
import imagepicker.model.PickerIntentHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_upload_pictures.*
import app.util6.CommonUtils

class UploadPicturesActivity : BaseActivity() {
    private var disposable: Disposable? = null
    /**
     * Filled from the intent extra in view mode or from the picked photo's absolutePath in edit
     * mode; reading it before either throws.
     */
    lateinit var orgImageUrl: String
    private val pickRequestCode = 1
    @JvmField val cropRequestCode = 101
    private val resultDeleteCode = 102
    /**
     * Read in initData, which BaseActivity.onCreate calls before initView, so initView sees the
     * final value.
     */
    private var pageType = 1//1:编辑 2:查看

    override fun initData(savedInstanceState: Bundle?) {
        pageType = intent.getIntExtra("pageType", 1)
        if (pageType == 1) {
            // The flag is written only when the user accepts the dialog, so the dialog appears on
            // each visit until the first accept; afterwards the permission check runs directly.
            if (getSpBoolean("picture_upload_album")) {
                pickImageWithPermission()
            } else {
                showConfirmDialog(
                        String.format(
                                getString(R.string.permission_title),
                                getString(R.string.picker_image_folder)
                        ),
                        String.format(
                                getString(R.string.permission_content_upload),
                                getString(R.string.picker_image_folder)
                        ),
                        object : ConfirmListener {
                            override fun onConfirm() {
                                putSpBoolean("picture_upload_album")
                                pickImageWithPermission()
                            }

                        })
            }
        } else {
            // View mode needs the orgImageUrl extra to be present.
            orgImageUrl = intent.getStringExtra("orgImageUrl")
        }
    }

    override fun getContentViewID() = R.layout.activity_upload_pictures

    override fun getTopbarId() = R.id.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setStatusBarColor(window, ContextCompat.getColor(this, R.color.black));
        // Hiding frame and grid, making the dim transparent and disabling scale, rotate and
        // gestures turns the crop view into a static preview.
        ucrop.overlayView.setShowCropFrame(false)
        ucrop.overlayView.setShowCropGrid(false)
        ucrop.overlayView.setDimmedColor(Color.TRANSPARENT)
        val cropImageView = ucrop.cropImageView
        cropImageView.setScaleEnabled(false)
        ucrop.cropImageView.setRotateEnabled(false)
        ucrop.cropImageView.setGestureDetector(false)
        //Activity传进来的图片
        if (pageType == 2) {
            val cropImageView = ucrop.cropImageView
            val uri = Uri.parse(orgImageUrl)
            // The same URI is passed as both input and output.
            cropImageView.setImageUri(uri, Uri.parse(orgImageUrl));
            // Relies on R.id.toolbar existing in the layout; the right icon is delete in view mode
            // and confirm in edit mode.
            topbarLayout!!.setRightImage(getDrawable(R.drawable.preview_img_del))
        } else {
            topbarLayout!!.setRightImage(getDrawable(R.drawable.preview_img_sure))
        }
    }

    override fun onRightClick() {
        if (pageType == 2) {
            val intent = Intent()
            intent.putExtra("isDel", true)
            // The result uses code 102 rather than RESULT_OK, so the caller must check for 102.
            setResult(resultDeleteCode, intent)
            finish()
        } else {
            // The loading layout is shown before the upload starts; the disposable is kept so
            // onDestroy can stop a pending upload.
            pb_loading_layout.visibility = View.VISIBLE
            disposable = Single.fromCallable(ImageUploadCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ImageResultConsumer(this), LoadErrorConsumer(this))
        }
    }

    /**
     * Launch picker.
     */
    fun launchPicker() {
        // Starts the picker for result under pickRequestCode 1, passing the config's tempPath.
        val config = PickConfig()
        config.currentIndex = 2
        config.previewOnly = false
        PickImageActivity.start(
                this,
                pickRequestCode,
                1,
                config.tempPath,
                2,
                false
        )
    }

    private fun pickImageWithPermission() {
        // Granted access opens the picker at once; otherwise the request result is handled by
        // ReadPermissionObserver.
        if (checkPermissionsGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchPicker()
        } else {
            requestReadPermission()
        }
    }

    fun requestReadPermission() {
        requestPermissionsAsync(ReadPermissionObserver(this), Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs the Tencent and Weibo handling first. Any request code other than 1, or a
        // picker result with null data or no photos, finishes the activity.
        when (requestCode) {
            pickRequestCode ->
                if (data != null) {
                    val photos: List<ImageItem> = PickerIntentHelper.getPhotos(data)
                    if (photos.isEmpty()) {
                        finish()
                    } else {
                        // Only the first photo is used: its absolutePath is stored, and its
                        // filePath is parsed as the displayed URI.
                        orgImageUrl = photos[0].absolutePath
                        val uri = photos[0].filePath
                        ucrop.cropImageView.setImageUri(Uri.parse(uri), Uri.parse(uri))
                    }
                } else {
                    finish()
                }
            else -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing a pending upload stops its result and error consumers from running after
        // destroy.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    companion object

}
