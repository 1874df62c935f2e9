package com.brimemex.future.marble.moudle.allFuture.home.choose.widget

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * The channel chooser's bottom sheet: a BottomSheetBehavior that the pages of its pager tell which
 * list the user scrolls (the sheet follows that list, not only the first one it finds), that can be
 * kept from being dragged, and whose callbacks are a list.
 */
class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    /** A sheet callback whose methods do nothing unless overridden. */
    open class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /** The sheet's callbacks; one added here is told of state changes and slides. */
    val callbacks: MutableList<BottomSheetBehavior.BottomSheetCallback> =
        object : ArrayList<BottomSheetBehavior.BottomSheetCallback>() {
            override fun add(element: BottomSheetBehavior.BottomSheetCallback): Boolean {
                addBottomSheetCallback(element)
                return super.add(element)
            }
        }

    var draggable: Boolean
        @JvmName("getDraggableState") get() = isDraggable
        @JvmName("setDraggableState") set(value) {
            isDraggable = value
        }

    /** The list the sheet scrolls with (BottomSheetBehavior keeps it in a field of its own). */
    var nestedScrollingChildRef: WeakReference<View>?
        @JvmName("getScrollingChild") get() = CHILD_FIELD.get(this) as WeakReference<View>?
        @JvmName("setScrollingChild") set(value) = CHILD_FIELD.set(this, value)

    private companion object {
        val CHILD_FIELD = BottomSheetBehavior::class.java.getDeclaredField("nestedScrollingChildRef").apply {
            isAccessible = true
        }
    }
}
