/*
 * Ties the map feed list to the bottom sheet's motion. onSlide keeps the expanded list's current
 * index and peek height on the first item row. During a drag it fades the chrome through
 * applySlideOffset and puts the layout manager in mode 1. onStateChanged finishes the switch when
 * the sheet settles. The item decoration is looked up once and cached in decorationRef, which is
 * shared with whoever created the Ref.
 */
package app.map.feed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.TemplateChannelItemDecoration
import d.b.a.a.a.a.m.feed.MapChannelFeedAdapter
import d.b.a.a.a.a.m.feed.SpecialAnimatorSnapHelper
import kotlin.jvm.internal.Ref

/**
 * Switches the list between expanded (mode 0, vertical, no snapping) and collapsed (mode 2,
 * horizontal, snapping), and fades the sheet chrome with the slide offset.
 */
class SheetSlideCallback(val host: MapFragment, val decorationRef: Ref.ObjectRef<TemplateChannelItemDecoration?>, val recyclerView: RecyclerView, val controller: SpecialAnimatorSnapHelper): BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // A resting collapsed sheet needs no fading or relayout.
        if (slideOffset == 0f && host.layoutManager.layoutMode == 2) {
            return
        }
        if (host.layoutManager.layoutMode == 0) {
            val findFirstVisibleItemPosition =
                host.layoutManager.findFirstVisibleItemPosition()
            var firstItemPosition = findFirstVisibleItemPosition
            // Skip to the first position that holds a feed item, if any
            for (index in findFirstVisibleItemPosition until host.feedFragment.adapter.itemCount) {
                if (host.feedFragment.adapter.data.getOrNull(index)?.item != null) {
                    firstItemPosition = index
                    break
                }
            }
            val layoutManager = host.layoutManager
            var peekHeight = 0
            // Peek height and tips are recomputed only when the first item row changes. This
            // avoids repeating the work on every slide event.
            if (firstItemPosition != layoutManager.currentItemIndex) {
                layoutManager.currentItemIndex = firstItemPosition
                val view: View? = layoutManager.findViewByPosition(firstItemPosition)
                peekHeight = if (view != null) {
                    // The header is subtracted from the card height. Example: a 300 px card with a
                    // visible header and dpToPxRounded(38f) = 114 px (density 3) gives a peek
                    // height of 186.
                    view.measuredHeight - host.feedFragment.adapter.getHeaderOffset(view)
                } else {
                    0
                }
                host.setBottomPeekHeight(peekHeight)
                host.updateFeedTips(peekHeight, 0f)
            }
        }

        // With at most one row, the chrome stays fully faded and no layout switch happens.
        if (host.feedFragment.adapter.itemCount <= 1) {
            applySlideOffset(0f)
            return
        }

        // A fully expanded sheet is left to onStateChanged.
        if (slideOffset == 1f || slideOffset.isNaN()) {
            return
        }

        applySlideOffset(slideOffset)
        // Mode 1 is the in-between layout used while dragging. Children are then laid out again at
        // once with a fresh State, so the scale from applySlideOffset takes effect during the
        // drag.
        host.layoutManager.setLayoutMode(1)
        host.layoutManager.run { recycler?.let { onLayoutChildren(it, RecyclerView.State()) } }
    }

    override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // With one row or fewer, the list is switched back to the collapsed layout instead
                // of being expanded.
                if (host.feedFragment.adapter.data.size <= 1) {
                    collapse()
                    return
                } else {
                    host.layoutManager.let {
                        if (it.layoutMode != 0) {
                            it.setLayoutMode(0)
                            it.setOrientation(RecyclerView.VERTICAL)
                            applySlideOffset(1f)

                            // Snapping is detached for the vertical list.
                            controller.attachToRecyclerView(null)
                            recyclerView.requestLayout()

                            // While the RecyclerView is animating, the update is posted to run
                            // later. Pending messages with what 0 are removed first.
                            if (recyclerView.isAnimating) {
                                host.handler.removeMessages(0)
                                host.handler.post {
                                    host.updateFeedItems()
                                }
                            } else {
                                host.updateFeedItems()
                            }
                            return
                        } else {
                            return
                        }
                    }
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> collapse()
            else -> return
        }
    }

    /**
     * Puts the list into horizontal mode 2 and reattaches snapping. It then rebinds the adapter
     * through the host, deferring the rebind with a post if the RecyclerView is still animating.
     */
    fun collapse() {
        applySlideOffset(0f)
        host.layoutManager.setLayoutMode(2)
        host.layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        controller.attachToRecyclerView(recyclerView)
        recyclerView.requestLayout()

        if (recyclerView.isAnimating) {
            host.handler.post {
                host.bindFeedAdapter()
            }
        } else {
            host.bindFeedAdapter()
        }
    }

    /**
     * Offsets above 1 and infinite offsets are ignored. The indicator and decoration follow the
     * squared offset, while the background and scale follow the raw offset. Example: 0.5 gives
     * indicator alpha 0.25, decoration alpha 0.04, background alpha 127 and scaleFactor 0.5.
     */
    fun applySlideOffset(slideOffset: Float) {
        if (slideOffset.isInfinite() || slideOffset > 1f) {
            return
        }
        host.requireView().findViewById<TextView>(R.id.tv_feedTips).translationZ = 0f
        var squaredOffset = slideOffset * slideOffset
        if (decorationRef.element == null) {
            // The RecyclerView must already hold a TemplateChannelItemDecoration at index 0 on
            // first use. Without one, getItemDecorationAt(0) fails or the cast throws.
            decorationRef.element = recyclerView.getItemDecorationAt(0) as TemplateChannelItemDecoration
        }
        decorationRef.element?.setAlpha(0.16f * squaredOffset)
        host.requireView().findViewById<FrameLayout>(R.id.layout_indicator).alpha = squaredOffset
        val adapter = recyclerView.adapter as MapChannelFeedAdapter
        host.requireView().findViewById<ConstraintLayout>(R.id.layout_behavior).run {
            background.setAlpha((255f * slideOffset).toInt())
        }
        host.layoutManager.scaleFactor = slideOffset
    }
}
