/*
 * Changes how touches find a child when the SpecialAnimatorLayoutManager is in layout mode 2. In
 * that mode each child is hit-tested against its scaled and translated box, and the child with the
 * highest z wins. Any other layout manager or mode uses RecyclerView's normal lookup.
 */
package com.brimemex.future.marble.moudle.allFuture.map.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * layoutMode 为 2 时，按子View缩放和平移后的区域查找触摸点下 z 值最大的子View的RecyclerView
 *
 */
class SpecialRecyclerView(context: Context, attr: AttributeSet?) :
    RecyclerView(context, attr, 0) {

    override fun findChildViewUnder(x: Float, y: Float): View? {
        val layoutManager = layoutManager
        if (layoutManager is SpecialAnimatorLayoutManager) {
            if (layoutManager.layoutMode == 2) {
                var child: View? = null
                var topZ = Float.NEGATIVE_INFINITY
                for (index in 0 until layoutManager.childCount) {
                    val view = layoutManager.getChildAt(index)!!
                    // The edge moves by (pivotX - left)·(1 - scaleX) plus translationX. For
                    // example, left 100, pivotX 150, scaleX 0.5 and translationX 0 give 100 -
                    // 50·0.5 = 75, and right is then 75 + width·0.5.
                    val left = view.left - (view.pivotX - view.left) * (1 - view.scaleX) + view.translationX
                    val top = view.top - (view.pivotY - view.top) * (1 - view.scaleY) + view.translationY
                    val right = left + view.width * view.scaleX
                    val bottom = top + view.height * view.scaleY
                    if (x in left..right && y in top..bottom) {
                        // Strict greater-than means that, on equal z, the child with the lower
                        // index is kept.
                        if (view.z + view.translationZ > topZ){
                            topZ =  view.z + view.translationZ
                            child = view
                        }
                    }
                }
                // Null means no scaled box holds the point; mode 2 does not fall back to super.
                return child
            }
        }
        return super.findChildViewUnder(x, y)
    }
}
