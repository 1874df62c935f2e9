/*
 * Bottom-sheet screen for choosing a cover image from the album or the camera. Each source first
 * shows an explanatory dialog once and records consent in a stored boolean; the album path also
 * checks the storage permission. A picker result with this screen's request code opens
 * CropCoverImageActivity. The crop screen later calls actionStart again, and this instance then
 * finishes itself in onNewIntent. Every dismissal animates the sheet and the background out before
 * finishing.
 */
package com.brimemex.future.marble.AHcommon.Image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.base.BaseActivity
import com.brimemex.future.marble.moudle.imagepicker.activity.PickImageActivity
import app.image.crop.CoverPermissionObserver
import app.media.picker.PickConfig
import app.util.ResourceUtils
import app.util4.AppUtils2 as AppUtils
import app.util6.CommonUtils
import app.toast.ToastType

/**
 *@description：选择封面图页面
 */
class ChoseCoverImageActivity : BaseActivity() {
    /**
     * Used for both picker launches and checked in onActivityResult; only OK results carrying this
     * code open the crop screen.
     */
    private val requestCode = 1

    companion object {
        @JvmStatic
        fun actionStart(context: Context) {
            val intent = Intent(context, ChoseCoverImageActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing instance has the activities above it
            // cleared and receives onNewIntent instead of a second instance being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun getContentViewID(): Int {
        return R.layout.activity_chose_cover_image
    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentStatusBar(window)
        val rela_content = findViewById<RelativeLayout>(R.id.rela_content)!!
        // The background and the sheet animate in separately, mirroring the two exit animations in
        // dismissSheet.
        val animation = AnimationUtils.loadAnimation(this, R.anim.link_popupwindow_in)
        rela_content.startAnimation(animation)
        val lin_content = findViewById<LinearLayout>(R.id.lin_content)!!
        val animation1 =
                AnimationUtils.loadAnimation(this, R.anim.share_popupwindow_in)
        lin_content.startAnimation(animation1)
        //从相册选择
        findViewById<TextView>(R.id.tv_chooseFromAlbum)!!.setOnClickListener {
            // Once the album dialog has been confirmed, later taps skip it and go straight to the
            // permission check.
            if (getSpBoolean("picture_cover_album")) {
                if (checkPermissionsGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    startCropPicker()
                } else {
                    requestPermissionsAsync(CoverPermissionObserver(this), "android.permission.READ_EXTERNAL_STORAGE")
                }
            } else {
                showConfirmDialog(String.format(getString(R.string.permission_title),getString(R.string.picker_image_folder)), getString(R.string.permission_content_cover_album), object : ConfirmListener {
                    override fun onConfirm() {
                        // Consent is stored before the permission check, so the dialog is not
                        // shown again even if the permission is then denied.
                        putSpBoolean("picture_cover_album")
                        if (checkPermissionsGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                            startCropPicker()
                        } else {
                            requestPermissionsAsync(CoverPermissionObserver(this@ChoseCoverImageActivity), "android.permission.READ_EXTERNAL_STORAGE")
                        }
                    }
                })
            }

        }
        //拍照
        findViewById<TextView>(R.id.tv_takePic)!!.setOnClickListener {
            // The camera path opens the picker directly with no storage-permission check, and it
            // is gated only by its own consent flag.
            if (getSpBoolean("picture_cover_camera")) {
                val config = PickConfig()
                config.currentIndex = 2
                PickImageActivity.start(this, requestCode, 2, config.tempPath, 2)
            } else {
                showConfirmDialog(String.format(getString(R.string.permission_title),getString(com.gartanex.future.marble.R.string.camera)), getString(R.string.permission_content_cover_camera), object : ConfirmListener {
                    override fun onConfirm() {
                        putSpBoolean("picture_cover_camera")
                        val config = PickConfig()
                        config.currentIndex = 2
                        PickImageActivity.start(this@ChoseCoverImageActivity, requestCode, 2, config.tempPath, 2)
                    }
                })
            }
        }
        //点击空白处退出
        rela_content.setOnClickListener { dismissSheet() }
        //取消
        findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener { dismissSheet() }
    }

    /**
     *@description：底部弹框消失
     */
    fun dismissSheet() {
        // Only the sheet's exit animation has a listener, so finish waits for that animation while
        // the background animation runs alongside it.
        val animation = AnimationUtils.loadAnimation(this, R.anim.share_popupwindow_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val rela_content = findViewById<RelativeLayout>(R.id.rela_content)!!
                // The background is hidden before finish so it does not show again once its exit
                // animation ends.
                rela_content.visibility = View.GONE
                finish()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<LinearLayout>(R.id.lin_content)!!.startAnimation(animation)
        val rela_content = findViewById<RelativeLayout>(R.id.rela_content)!!
        val animation1 =
                AnimationUtils.loadAnimation(this, R.anim.link_popupwindow_out)
        rela_content.startAnimation(animation1)
    }

    /**
     *@description：开启图片选择
     */
    fun startCropPicker() {
        val config = PickConfig()
        // Album path: opens the picker in cover-crop mode, and its result returns to
        // onActivityResult under the same request code.
        PickImageActivity.startCropCover(this, requestCode, 1, config.tempPath, false,
                config.maxCount, false, 375, 230)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker must return data with a file_path extra; the non-null assertion throws if it
        // is missing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == this.requestCode) {
                // The 216 by 184 size travels as outputX and outputY extras and is set on the crop
                // view.
                CropCoverImageActivity.start(this, data.getStringExtra("file_path")!!, 216, 184)
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Non-OK results are matched on their raw code whatever the requestCode: 96 shows the
        // crop-error toast, 3 closes this screen, and 2 reopens the camera picker.
        if (resultCode == 96) {
            AppUtils.showStatusToast(ToastType.EXCLAMATION, ResourceUtils.getString(R.string.crop_erro), Gravity.CENTER)
        }
        if (resultCode == 3) {
            finish()
        }
        if (resultCode == 2) {
            val config = PickConfig()
            config.currentIndex = 2
            PickImageActivity.start(this, this.requestCode, 2, config.tempPath, 2)
        }
    }

    override fun onBackPressed() {
        // Back plays the exit animation instead of finishing at once.
        dismissSheet()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Reached when the crop screen calls actionStart after uploading, so this sheet closes as
        // the crop screen goes back.
        finish()
    }

    override fun onPause() {
        // Disables the window transition, so only the sheet's own view animations are seen.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun getTopbarId(): Int {
        return 0
    }
}
