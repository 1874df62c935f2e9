/*
 * Shows the user's current avatar in a square area under a black status bar, and lets the user
 * replace it by taking a photo or picking one from the album. Each button first reports an
 * analytics event. On its first use it shows an explanation dialog and stores a shared-preference
 * flag, so the dialog is not shown on later taps. It then either requests the runtime permission
 * through a callback object or opens FuturePickImageActivity for a 720×720 crop. When that screen
 * comes back with RESULT_OK under request code 1, its intent becomes this activity's result and
 * the activity closes.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.avatar

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.base.BaseActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import app.image.ImageCache
import app.page.Analytics
import app.page.JsonPair
import app.media.picker.PickConfig
import app.util.ResourceUtils
import mine.avatar.task.CameraPhotoCallback
import mine.avatar.task.ReadPermissionCallback
import app.util6.CommonUtils

class AvatarActivity : BaseActivity() {
    /**
     * Avatar URL from the launching intent; when the extra is absent it stays null and initView
     * shows the default avatar drawable instead of loading anything.
     */
    private var profileUrl: String? = null
    /**
     * Page name sent with every analytics event here; it is non-empty, so reportEvent never drops
     * these events.
     */
    private val pageName = "edithead"

    override fun initData(savedInstanceState: Bundle?) {
        profileUrl = intent.getStringExtra("extra_profile_url")
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK
        CommonUtils.clearLightStatusBar(window)
        // Lets the layout extend under the status bar, which was made black and switched to light
        // icons just above.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val ivProfile = findViewById<ImageView>(R.id.img_user_profile)!!
        // The height is set to the screen width, so on a 1080 px wide screen the avatar view is
        // 1080 px tall.
        ivProfile.layoutParams.height = ResourceUtils.getScreenWidth()
        profileUrl?.also {
            val request = ImageCache.newRequest(this)
            request.options.url = it
            request.placeholder(R.drawable.all_future_default_avatar)
            request.target = findViewById(R.id.img_user_profile)
            // If load() returns null, the default avatar is set directly; a null profileUrl skips
            // the request and reaches the same default through the outer elvis.
            request.load() ?: findViewById<ImageView>(R.id.img_user_profile)!!.setImageResource(R.drawable.all_future_default_avatar)
        } ?: findViewById<ImageView>(R.id.img_user_profile)!!.setImageResource(R.drawable.all_future_default_avatar)

        findViewById<View>(R.id.img_back)!!.setOnClickListener {
            reportEvent(pageName, "returnclick")
            finish()
        }
        findViewById<TextView>(R.id.tv_takePic)!!.setOnClickListener {
            reportEvent(pageName, "takephotoclick")
            // The "avatar_camera" flag means the explanation dialog was already accepted once;
            // only while it is false does the dialog come first.
            if (getSpBoolean("avatar_camera")) {
                if (!checkPermissionsGranted(Manifest.permission.CAMERA))
                    // The permission result is left to CameraPhotoCallback; this branch does not
                    // open the picker.
                    requestPermissionsAsync(CameraPhotoCallback(this), Manifest.permission.CAMERA)
                else {
                    val pickConfig = PickConfig().apply {
                        titleResId = R.string.set_head_image
                        canShowCamera = false
                        onlyPreview = true
                        cutWidth = 720
                        cutHeight = 720
                    }
                    // PickConfig is built only for its tempPath, and the 720 values are passed
                    // again as literals; the second argument, 2, is the only argument that differs
                    // from the album launch, which passes 1.
                    FuturePickImageActivity.startCropUpload(this, 1, 2, pickConfig.tempPath, false, 1, false, 720, 720)
                }
            } else {
                showConfirmDialog(
                    String.format(getString(R.string.permission_title), getString(R.string.camera)),
                    String.format(getString(R.string.permission_content_avatar), getString(R.string.camera)),
                    object : BaseActivity.ConfirmListener {
                        override fun onConfirm() {
                            // The flag is stored before the permission check, so the dialog stays
                            // suppressed even if the permission is then denied.
                            putSpBoolean("avatar_camera")
                            if (!checkPermissionsGranted(Manifest.permission.CAMERA))
                                requestPermissionsAsync(CameraPhotoCallback(this@AvatarActivity), Manifest.permission.CAMERA)
                            else {
                                val pickConfig = PickConfig().apply {
                                    titleResId = R.string.set_head_image
                                    canShowCamera = false
                                    onlyPreview = true
                                    cutWidth = 720
                                    cutHeight = 720
                                }
                                FuturePickImageActivity.startCropUpload(this@AvatarActivity, 1, 2, pickConfig.tempPath, false, 1, false, 720, 720)
                            }
                        }
                    }
                )
            }
        }

        findViewById<TextView>(R.id.tv_chooseFromAlbum)!!.setOnClickListener {
            reportEvent(pageName, "albumclick")
            // Uses the same first-use dialog pattern as the camera button, with its own
            // "avatar_album" flag and the storage read permission.
            if (getSpBoolean("avatar_album")) {
                if (checkPermissionsGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    pickFromAlbum()
                } else {
                    requestPermissionsAsync(ReadPermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            } else {
                showConfirmDialog(
                    String.format(getString(R.string.permission_title), getString(R.string.picker_image_folder)),
                    String.format(getString(R.string.permission_content_avatar), getString(R.string.picker_image_folder)),
                    object : BaseActivity.ConfirmListener {
                        override fun onConfirm() {
                            putSpBoolean("avatar_album")
                            if (checkPermissionsGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                pickFromAlbum()
                            } else {
                                requestPermissionsAsync(ReadPermissionCallback(this@AvatarActivity), Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                        }
                    }
                )
            }
        }

    }

    fun pickFromAlbum() {
        val pickConfig = PickConfig().apply {
            titleResId = R.string.set_head_image
            canShowCamera = false
            onlyPreview = true
            cutWidth = 720
            cutHeight = 720
        }
        // Both sizes were just set to 720, so the first branch runs and a 720×720 crop is
        // requested.
        if (pickConfig.cutWidth != 0 && pickConfig.cutHeight != 0)
            FuturePickImageActivity.startCropUpload(this, 1, 1, pickConfig.tempPath, false, 1, false, 720, 720)
        else
            FuturePickImageActivity.startCropUpload(this, 1, 1, pickConfig.tempPath, false, pickConfig.maxCount, false, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with RESULT_OK is handled: the returned intent is passed unchanged
        // to setResult and the screen finishes; every other result only reaches the base class.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            data?.getStringExtra("data")
            setResult(RESULT_OK, data)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Both "show" events fire on every resume, including returns from the picker or a
        // permission prompt, so one visit can report them several times.
        reportEvent(pageName, "albumshow")
        reportEvent(pageName, "takephotoshow")
    }

    // Sends one analytics event for the page; nothing is sent when the page name is empty.
    private inline fun reportEvent(page: String?, event: String, vararg params: JsonPair) {
        if (!page.isNullOrEmpty()) {
            val analysis = Analysis(page, event)
            // Each JsonPair becomes a key in a fastjson JSONObject, and a repeated key keeps its
            // last value; with no params, setParam is never called.
            if (params.isNotEmpty()) {
                val paramMap = com.alibaba.fastjson.JSONObject()
                for (param in params) {
                    paramMap[param.key] = param.value
                }
                analysis.setParam(paramMap)
            }
            Analytics.instance.report(analysis)
        }
    }

    override fun getContentViewID(): Int = R.layout.activity_user_profile

    override fun getTopbarId(): Int = 0

    // The permission callbacks' names for the camera and album steps above.
    fun requestCameraPermission() = requestPermissionsAsync(CameraPhotoCallback(this), Manifest.permission.CAMERA)

    fun requestReadPermission() = requestPermissionsAsync(ReadPermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Does the same crop launch as the camera button's granted branch, skipping the dialog and the
     * permission check.
     */
    fun takePhoto() {
        val pickConfig = PickConfig().apply {
            titleResId = R.string.set_head_image
            canShowCamera = false
            onlyPreview = true
            cutWidth = 720
            cutHeight = 720
        }
        FuturePickImageActivity.startCropUpload(this, 1, 2, pickConfig.tempPath, false, 1, false, 720, 720)
    }

    /**
     * Delegates to pickFromAlbum, so the album launch has a single implementation.
     */
    fun pickPhoto() = pickFromAlbum()
}

// PickConfig's fields under the names this screen uses.
private var PickConfig.canShowCamera: Boolean get() = showCamera; set(value) { showCamera = value }
private var PickConfig.onlyPreview: Boolean get() = previewOnly; set(value) { previewOnly = value }
private var PickConfig.cutWidth: Int get() = outputWidth; set(value) { outputWidth = value }
private var PickConfig.cutHeight: Int get() = outputHeight; set(value) { outputHeight = value }
