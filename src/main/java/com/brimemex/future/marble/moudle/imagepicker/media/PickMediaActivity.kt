/*
 * Shows a 4-column grid of media items that a ViewModel loads. Tapping an item opens a preview
 * fragment at that item's position. Choosing media from the preview runs a MediaTask, and a
 * successful result is returned to the caller. The isloading flag and the preview's visibility
 * together decide what a new selection and the back button do. initData must run before initView,
 * since initView calls loadMedia on the viewModel that initData assigns.
 */
package com.brimemex.future.marble.moudle.imagepicker.media

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.base.BaseActivity
import app.media.picker.ui.MediaAdapter
import app.media.picker.model.MediaBean
import app.media.picker.model.MediaState
import app.media.picker.callback.MediaListener
import app.media.picker.callback.TaskCallback
import app.media.decor.GridSpacingDecoration
import com.brimemex.future.marble.moudle.imagepicker.media.fragment.PreviewMediaFragment
import app.imagepicker.media.MediaTask
import app.media.picker2.PickMediaViewModel

import app.adapter.diff.applyDiffer
import app.util.ResourceUtils
import app.util4.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.min

class PickMediaActivity : BaseActivity(), MediaListener {
    private lateinit var previewFragment: PreviewMediaFragment
    /**
     * Options read from the "PickMedia" intent extra. If the extra is absent, the cast to the
     * non-null MediaState throws.
     */
    private lateinit var pickMedia: MediaState

    private var mediaProcessor: MediaTask = MediaTask()
    private lateinit var viewModel: PickMediaViewModel
    private lateinit var adapter: MediaAdapter
    /**
     * True from the task's start() until onResult. While true, new selections are ignored and back
     * cancels the task.
     */
    private var isloading: Boolean = false

    public override fun initData(savedInstanceState: Bundle?) {
        pickMedia = intent.getSerializableExtra("PickMedia") as MediaState
        viewModel = ViewModelProviders.of(this).get(PickMediaViewModel::class.java)
        // Each non-null emission replaces the whole item list and redraws every row. Null
        // emissions leave the grid as it is.
        viewModel.mediaList.observe(this) {
            if (it != null) {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }

        // A true value means there is data, so the empty-state text is hidden. False shows it, and
        // null changes nothing.
        viewModel.loadingState.observe(this) {
            it?.let { hasData ->
                findViewById<TextView>(R.id.tv_no_data).visibility =
                    if (hasData) View.GONE else View.VISIBLE
            }
        }
    }

    public override fun initView(savedInstanceState: Bundle?) {
        previewFragment =
            (supportFragmentManager.findFragmentById(R.id.fl_fragmentContainer) as PreviewMediaFragment).apply {
                // The preview starts hidden and is shown only by an item click.
                view?.visibility = View.GONE
            }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpacingDecoration())
        adapter = MediaAdapter().apply {
            // Looks the fragment up again, gives the clicked media to its adapter, and jumps the
            // pager to the tapped position without animation. Only then is the preview made
            // visible.
            this.onItemClick = { media, position ->
                // update preview data
                (supportFragmentManager.findFragmentById(R.id.fl_fragmentContainer) as PreviewMediaFragment).also {
                    it.adapter.applyDiffer(media)
                    it.requireView()
                        .findViewById<ViewPager2>(R.id.picker_image_preview_viewpager)
                        .setCurrentItem(position, false)
                }
                previewFragment.view?.visibility = View.VISIBLE
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        viewModel.loadMedia()
    }

    override fun getContentViewID(): Int = com.gartanex.future.marble.R.layout.pick_media_activity

    override fun getTopbarId(): Int = com.gartanex.future.marble.R.id.top_bar

    override fun onMediaSelected(mediaBean: MediaBean) {
        // Drops a second selection while one is still being processed.
        if (isloading) {
            return
        }
        mediaProcessor.process(this, pickMedia, mediaBean, object : TaskCallback {
            override fun start() {
                isloading = true
                previewFragment.view?.findViewById<FrameLayout>(R.id.ft_loading)?.visibility = View.VISIBLE
            }

            override fun onProgress(progress: Int) {
                // Posts to the main dispatcher so the label is changed on the main thread. The
                // first stage fills 0–50%, for example progress 60 shows 30%.
                launch(Dispatchers.Main) {
                    previewFragment.view?.findViewById<TextView>(R.id.tv_text)?.text =
                        previewFragment.getString(com.gartanex.future.marble.R.string.picker_video_upload_ing) + "（${progress / 2}%）"
                }
            }

            override fun onStageChanged(progress: Int) {
                // The second stage maps onto 50–99%. Progress 40 shows 70%, and progress 100 shows
                // 50 + min(49, 50) = 99, so the label never reads 100%.
                launch(Dispatchers.Main) {
                    previewFragment.view?.findViewById<TextView>(R.id.tv_text)?.text =
                        previewFragment.getString(com.gartanex.future.marble.R.string.picker_video_upload_ing) + "（${50 + min(49, progress / 2)}%）"
                }
            }

            override fun onResult(success: Boolean, intent: Intent, message: String) {
                // The flag and overlay are reset on every outcome, including failure and
                // cancellation.
                isloading = false
                previewFragment.view?.findViewById<FrameLayout>(R.id.ft_loading)?.visibility = View.GONE
                when {
                    success -> {
                        // The task's intent becomes the activity result for the caller.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // Messages are matched as exact strings, and any other failure text falls to
                    // the generic error below.
                    message == "timeout" -> {
                        "upload timeout".show()
                    }
                    message == "Job was cancelled" -> {
                        // cancelled: no message
                    }
                    else -> {
                        ResourceUtils.getString(com.gartanex.future.marble.R.string.picker_video_error).show()
                    }
                }
            }

        })
    }

    public override fun onSelectionCleared() {
        previewFragment.view?.visibility = View.GONE
    }

    override fun onBackPressed() {
        // During processing, back cancels the task's result, if there is one, and closes the
        // activity. It does not first close the preview.
        if (isloading) {
            mediaProcessor.result?.cancel()
            super.onBackPressed()
            return
        }
        // While the preview is visible, back only stops its video and hides the preview.
        if (previewFragment.view?.visibility == View.VISIBLE) {
            PreviewMediaFragment.pauseVideo(previewFragment)
            onSelectionCleared()
            return
        }
        // With no task running and the preview hidden, back behaves normally.
        super.onBackPressed()
    }
}
