/*
 * Inflates a layout holding a DslTabLayout into this FrameLayout, then builds its tabs in code, as
 * plain text tabs or as text tabs with a down arrow, all white 16sp labels pinned to the tab's
 * bottom. Every lookup of the tab layout goes through findCachedViewById, which memoizes views by
 * id in a SparseArray so repeated access skips findViewById. indicatorDrawable and tabLayout
 * expose the inflated tab layout's pieces to callers that style or drive the tabs.
 */
package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gartanex.future.marble.R
import com.angcyo.tablayout.DslTabLayout
import com.gartanex.future.marble.R as MarbleR

import app.util.ResourceUtils

import app.util6.CommonUtils

class CustomTabLayout(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    init {
        CommonUtils.inflateView(this, R.layout.layout_all_future_custom_tab_layout, true)
    }

    /**
     * Holds only the arrow of the most recent addArrowTab call; each call overwrites it, and it
     * stays null until the first one.
     */
    var arrow: ImageView? = null

    fun addTextTab(name: String) {
        val textView = TextView(context)
        textView.text = name
        val lp = DslTabLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Bottom gravity plus the 24dp bottom padding below places the label 24dp above the tab's
        // bottom edge.
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        textView.textSize = 16f
        textView.setPadding(ResourceUtils.dp2px(10f), 0, ResourceUtils.dp2px(10f), ResourceUtils.dp2px(24f))
        textView.setTextColor(ResourceUtils.getColor2(R.color.white))
        // Every text tab gets this same id, so findCachedViewById with it would return only the
        // first one.
        textView.id = R.id.dsl_tab_text_view
        findCachedViewById<DslTabLayout>(MarbleR.id.dsl_tab_layout)!!.addView(textView, lp)
    }

    /** A text tab with a drop-down arrow after its name; the arrow view is kept in [arrow]. */
    fun addArrowTab(name: String) {
        val tab = LinearLayout(context)
        tab.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        val lp = DslTabLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The container is added first and fills the tab height with a wrapped width; the text and
        // arrow go inside it.
        findCachedViewById<DslTabLayout>(MarbleR.id.dsl_tab_layout)!!.addView(tab, lp)
        val textView = TextView(context)
        textView.text = name
        textView.textSize = 16f
        // No right padding, so the arrow sits directly after the text.
        textView.setPadding(ResourceUtils.dp2px(10f), 0, 0, ResourceUtils.dp2px(24f))
        textView.setTextColor(ResourceUtils.getColor2(R.color.white))
        tab.addView(textView)
        val arrowView = ImageView(context)
        arrowView.setImageResource(R.drawable.future_arrow_white_down)
        // INVISIBLE rather than GONE keeps the arrow's 12dp slot, so showing it later does not
        // change the tab width.
        arrowView.visibility = View.INVISIBLE
        val arrowLp = LinearLayout.LayoutParams(ResourceUtils.dp2px(12f), ResourceUtils.dp2px(12f))
        // 27dp is 3dp more than the text's 24dp bottom padding, lifting the arrow slightly above
        // the text's bottom edge.
        arrowLp.bottomMargin = ResourceUtils.dp2px(27f)
        tab.addView(arrowView, arrowLp)
        arrow = arrowView
    }

    val indicatorDrawable: Drawable get() {
        // Needs the indicator drawable to be a LayerDrawable, or the cast throws
        // ClassCastException; returns its first layer.
        return (findCachedViewById<DslTabLayout>(MarbleR.id.dsl_tab_layout)!!.tabIndicator.indicatorDrawable as LayerDrawable).getDrawable(0)
    }

    val tabLayout: DslTabLayout get() {
        return findCachedViewById<DslTabLayout>(MarbleR.id.dsl_tab_layout)!!
    }

    private var viewCache: SparseArray<View>? = null

    /**
     * 根据id获取view，可避免重复findviewbyid。注：如果id相同的view在布局中出现多次，这个方法将会获取第一个
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        // The cache is created on the first lookup.
        if (viewCache == null) viewCache = SparseArray()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        // Unchecked cast: T must match the real view type, or the caller gets a ClassCastException
        // where it uses the result.
        return view as T?
    }
}
