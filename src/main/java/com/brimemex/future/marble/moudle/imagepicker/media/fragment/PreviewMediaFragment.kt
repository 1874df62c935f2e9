/*
 * Shows picked media in a swipeable pager and lets the user either confirm the current item or
 * clear the selection, reporting both choices to the hosting activity as a MediaListener. loadData
 * builds the adapter and its diff rules, and initViews then attaches it to the pager, so loadData
 * must run first. The page callback updates currentPosition, and pauseVideo reads it to find and
 * stop the video on that page.
 */
package com.brimemex.future.marble.moudle.imagepicker.media.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.gartanex.future.marble.R
import app.media.picker.callback.MediaListener
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout

import app.adapter.diff.initDiffer
import app.media.picker.model.MediaBean
import app.media.picker.ui.PreviewAdapter
import app.player.core.VideoPlayerController
import d.b.a.a.a.h.e.controlview.BaseVideoControlView
import app.base.fragment.BaseFragment
import app.util4.AppUtils2

import java.io.File

class PreviewMediaFragment : BaseFragment() {

    lateinit var adapter: PreviewAdapter

    /**
     * Stays -1 until the first page is selected, and pauseVideo does nothing while it is -1.
     */
    private var currentPosition: Int = -1

    override fun getLayoutId(): Int = R.layout.preview_media_fragment_layout

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val top_bar = rootView.findViewById<TopbarLayout>(R.id.top_bar)
        val picker_image_preview_upload = rootView.findViewById<View>(R.id.picker_image_preview_upload)
        val picker_image_preview_viewpager = rootView.findViewById<ViewPager2>(R.id.picker_image_preview_viewpager)
        top_bar.img_left.setOnClickListener {
            pauseVideo(this)
            (activity as MediaListener).onSelectionCleared()
        }

        picker_image_preview_upload.setOnClickListener {
            val viewpager = picker_image_preview_viewpager
            val media = adapter.items[viewpager.currentItem]
            if (media != null) {
                pauseVideo(this)
                val video = File(media.path)

                // File.length() is in bytes, so a 150,000,000-byte file is passed on, while one of
                // 200,000,000 bytes or more only shows an error toast.
                if (video.length() < 200_000_000) {
                    (activity as MediaListener).onMediaSelected(media)
                } else {
                    AppUtils2.showFormattedToast(R.string.picker_video_upload_big_err)
                }
            }
        }

        picker_image_preview_viewpager.adapter = adapter

        picker_image_preview_viewpager
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // This runs before currentPosition is updated, so it stops the video on the
                    // page being left, not on the new page.
                    pauseVideo(this@PreviewMediaFragment)
                    currentPosition = position
                }

            })
    }

    override fun loadData(savedInstanceState: Bundle?) {
        adapter = PreviewAdapter()

        adapter.initDiffer(emptyList<MediaBean>()).apply {
            itemSame { old, new -> old.id == new.id }
            // Items with the same id always count as unchanged, so their pages are not rebound.
            contentSame { _, _ -> true }

            switchData { previewAdapter, resultList ->
                previewAdapter.items = resultList as MutableList<MediaBean>
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player controller comes from a single shared instance, so its player is released
        // once this view goes away.
        VideoPlayerController.getInstance().release()
    }

    companion object {
        fun pauseVideo(fragment: PreviewMediaFragment) {
            if (fragment.currentPosition > -1) {
                //找到正在播放的控制器，暂停播放
                with(fragment) {
                    // Uses the pager's first child as its RecyclerView to get the page view at
                    // currentPosition and its video control view; if that page is not laid out,
                    // nothing happens.
                    VideoPlayerController.getInstance().apply {
                        (requireView().findViewById<ViewPager2>(R.id.picker_image_preview_viewpager).getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(
                            currentPosition
                        )?.findViewById<BaseVideoControlView>(R.id.videoControlView)?.let {
                            // Full screen is exited only when stopIfCurrent returns true and the
                            // adapter holds a cached player for that item's id.
                            if (stopIfCurrent(it)) {
                                //同时滑走的时候退出全屏
                                adapter.playerCache[adapter.items[currentPosition].id]?.let { fullScreenHelper.exitFullScreen() }
                            }
                        }
                    }
                }
            }
        }
    }
}
