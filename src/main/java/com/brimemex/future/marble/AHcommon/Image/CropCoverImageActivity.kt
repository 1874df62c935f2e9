/*
 * Shows the picked image in a crop view whose output size comes from the outputX and outputY
 * extras. On completion it crops and uploads the image on an IO coroutine. Back on the main thread
 * it posts the returned URL wrapped in TextWrapper on the EventBus, relaunches
 * ChoseCoverImageActivity, which then finishes itself, and goes back. All coroutines live in
 * uiScope, which is cancelled in onDestroy.
 */
package com.brimemex.future.marble.AHcommon.Image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import com.bratelor.dls.marble.baseui.view.zoomImageView.CropCoverImageView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.base.BaseActivity
import app.image.crop.TextWrapper
import app.util4.AppUtils2 as AppUtils
import app.util6.CommonUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CropCoverImageActivity : BaseActivity() {

    /**
     * Assigned in initData from the required extra, then read by the deferred bitmap load in
     * initView.
     */
    private lateinit var orgImageUrl: String

    /**
     * Cancelling this scope in onDestroy also cancels the nested main-thread launch, so UI steps
     * are skipped after destruction.
     */
    private val uiScope = MainScope()

    companion object {
        fun start(context: Context, orgImageUrl: String, outputX: Int, outputY: Int) {
            context.startActivity(Intent(context, CropCoverImageActivity::class.java)
                    .putExtra("orgImageUrl", orgImageUrl)
                    .putExtra("outputX", outputX)
                    .putExtra("outputY", outputY))
        }

        @JvmStatic
        fun actionStart(context: Context, orgImageUrl: String, outputX: Int, outputY: Int) {
            start(context,orgImageUrl,outputX,outputY)
        }
    }

    override fun initData(bundle: Bundle?) {
        CommonUtils.setTransparentStatusBar(window)
        orgImageUrl = intent.getStringExtra("orgImageUrl")!!
    }

    override fun getContentViewID(): Int {
        return R.layout.activity_crop_cover_image
    }

    override fun getTopbarId(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val cropCoverImageView = findViewById<CropCoverImageView>(R.id.crop_cover_image)!!
        // A missing extra yields 0.
        val outputX = intent.getIntExtra("outputX", 0)
        val outputY = intent.getIntExtra("outputY", 0)
        cropCoverImageView.outputX = outputX
        cropCoverImageView.outputY = outputY
        // Handler() binds to the current main looper, so decoding is deferred until after the
        // current pass but still runs on the main thread.
        Handler().post {
            val bitmap = CommonUtils.loadScaledBitmap(orgImageUrl)
            val rotateBitmap = CommonUtils.rotateBitmap(orgImageUrl, bitmap)
            val cropCoverImageView = findViewById<CropCoverImageView>(R.id.crop_cover_image)!!
            cropCoverImageView.setImageBitmap(rotateBitmap)
        }
        findViewById<ImageView>(R.id.im_back)!!.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_complete)!!.setOnClickListener {
            CommonUtils.showLoading()
            // Cropping and uploading run off the main thread while the loading indicator shows.
            uiScope.launch(Dispatchers.IO) {
                val cropCoverImageView = findViewById<CropCoverImageView>(R.id.crop_cover_image)!!
                val bitmap = cropCoverImageView.croppedImage
                val url = AppUtils.uploadImage(bitmap)
                // Switches back to the main thread for the event post, hiding the loader, and
                // navigation.
                launch(Dispatchers.Main) {
                    EventBus.getDefault().post(TextWrapper(url))
                    CommonUtils.dismissLoading()
                    // This clears the crop screen from above the chooser and triggers the
                    // chooser's onNewIntent finish.
                    ChoseCoverImageActivity.actionStart(this@CropCoverImageActivity)
                    onBackPressed()
                }
            }
        }
    }
}
