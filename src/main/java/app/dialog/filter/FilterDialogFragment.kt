/*
 * Shows a filter panel that slides down from above its container over a shadow, and reports the
 * confirmed choice through `listener`. The panel edits `selectedGroups`, a JSON round-trip copy of
 * `filterGroups`. Reset clears that copy, and confirm copies it back into `filterGroups`.
 * `onViewCreated` places the panel above its slot and makes the shadow transparent, and `lazyInit`
 * then slides it in. `animateDismiss` runs the reverse animation and calls the listener when it
 * ends: onReset for type 0, onFilterItems for type 1 and onCancel for type 2. Back press, `onHide`
 * and confirm all close the panel this way.
 */
package app.dialog.filter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.items.adapter.FilterGroupAdapter
import app.ui.share.BaseFragment
import app.util6.CommonUtils
import app.widget.ext.setMargins
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem
import filter.callback.SelectableSection
import filter.listener.FilterListener
import filter.ui.type.filter.FilterGroupListTypeToken
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * `filterOffset` is both the panel height and its slide distance, `containerPadding` becomes the
 * container's top margin, and `multiSelect` is passed to `FilterGroupAdapter`.
 */
class FilterDialogFragment(
    private var filterOffset: Int = 0,
    private var containerPadding: Int = 0,
    private var multiSelect: Boolean = false
) : BaseFragment(), SelectableSection {
    /**
     * Must be assigned before any dismiss animation ends, because `onAnimationEnd` reads it.
     */
    lateinit var listener: FilterListener

    /**
     * Committed state, which changes only on confirm or in `applySelectedOptions`.
     */
    var filterGroups: ArrayList<FilterGroup> = ArrayList<FilterGroup>()
    /**
     * Working copy that the list edits; it holds separate objects, so a cancel leaves
     * `filterGroups` untouched.
     */
    private var selectedGroups: ArrayList<FilterGroup> = ArrayList<FilterGroup>()
    private val adapter = FilterGroupListTypeToken()
    /**
     * Rebuilt on each confirm; the same list instance is handed to `onFilterItems`.
     */
    private val selectedItems = ArrayList<FilterItem>()


    override fun getLayoutId(): Int = R.layout.fragment_filter_filter


    /**
     * Copies `filterGroups` again, which drops edits left from the previous showing that were
     * never confirmed.
     */
    override fun onShow() {
        val format = Json{
            ignoreUnknownKeys = true
        }
        // Encoding and then decoding produces new `FilterGroup` and item objects, which gives a
        // deep copy.
        val jsonString = format.encodeToString(ListSerializer(FilterGroup.serializer()), filterGroups)
        selectedGroups = format.decodeFromString(ListSerializer(FilterGroup.serializer()), jsonString) as ArrayList<FilterGroup>
        adapter.items = selectedGroups
        adapter.notifyDataSetChanged()
    }

    override fun onHide() {
        // Hiding counts as a cancel (type 2).
        animateDismiss(2)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The delegate is registered before the adapter is attached to the recycler.
        adapter.delegateManager.addDelegate(FilterGroupAdapter(multiSelect))
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv_filter_groups)
        recycler!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val format = Json{
            ignoreUnknownKeys = true
        }
        val jsonString = format.encodeToString(ListSerializer(FilterGroup.serializer()), filterGroups)
        selectedGroups = format.decodeFromString(ListSerializer(FilterGroup.serializer()), jsonString) as ArrayList<FilterGroup>
        adapter.items = selectedGroups
        recycler!!.adapter = adapter
        adapter.notifyDataSetChanged()

        // Clears only the working copy; nothing is committed and the listener is not called.
        requireView().findViewById<TextView>(R.id.tv_reset)!!.setOnClickListener {
            selectedGroups.forEach { group ->
                group.filterItemList.forEach { item ->
                    item.isSelected = false
                }
            }
            adapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // Copies the working copy back as new objects, so later edits in the panel do not
            // change the committed groups.
            val jsonString = format.encodeToString(ListSerializer(FilterGroup.serializer()), selectedGroups)
            filterGroups = format.decodeFromString(ListSerializer(FilterGroup.serializer()), jsonString) as ArrayList<FilterGroup>
            // Without this, items from an earlier confirm would be reported again.
            selectedItems.clear()
            filterGroups.forEach { group ->
                group.filterItemList.forEach { item ->
                    if (item.isSelected) {
                        selectedItems.add(item)
                    }
                }
            }
            animateDismiss(1)
        }
    }

    /**
     * 筛选框隐藏动画
     * @param type 0 隐藏筛选框并回调onReset 1 隐藏筛选框并回调已选择筛选项 2 隐藏筛选框并回调onCancel
     */
    fun animateDismiss(type: Int) {
        val fl_shadow = view?.findViewById<FrameLayout>(R.id.fl_shadow)
        val fadeAnimator =
            ObjectAnimator.ofFloat(
                fl_shadow,
                "alpha", 1f, 0f
            )
        val cl_filter = view?.findViewById<ConstraintLayout>(R.id.cl_filter)
        // Ends at `-filterOffset - 1`, the same start position set in `onViewCreated`; for
        // example, `filterOffset` 400 gives -401.
        val slideAnimator = ObjectAnimator.ofFloat(
            cl_filter,
            "translationY", 0f, -filterOffset - 1f
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeAnimator, slideAnimator)
        // Fade and slide run together for 300 ms at constant speed.
        animatorSet.setDuration(300)
        animatorSet.setInterpolator(LinearInterpolator())
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Any `type` other than 0, 1 or 2 closes the panel without calling the listener.
                when (type) {
                    0 -> listener.onReset()
                    1 -> listener.onFilterItems(selectedItems)
                    2 -> listener.onCancel()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    /**
     * Entry animation, the reverse of `animateDismiss`: the shadow goes from 0 to 1 and the panel
     * from `-filterOffset - 1` to 0.
     */
    override fun lazyInit() {
        val fl_shadow = view?.findViewById<FrameLayout>(R.id.fl_shadow)
        val fadeAnimator =
            ObjectAnimator.ofFloat(
                fl_shadow,
                "alpha", 0f, 1f
            )
        val cl_filter = view?.findViewById<ConstraintLayout>(R.id.cl_filter)
        val slideAnimator = ObjectAnimator.ofFloat(
            cl_filter,
            "translationY", -filterOffset - 1f, 0f
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeAnimator, slideAnimator)
        animatorSet.setDuration(300)
        animatorSet.setInterpolator(LinearInterpolator())
        animatorSet.start()
    }

    /**
     * Returns true, so the back press is consumed and the panel closes as a cancel.
     */
    override fun onBackPressedSupport(): Boolean {
        animateDismiss(2)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets the starting state that `lazyInit` animates from.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fl_container = requireView().findViewById<FrameLayout>(R.id.fl_container)
        fl_container!!.setMargins(top = containerPadding)
        val cl_filter = requireView().findViewById<ConstraintLayout>(R.id.cl_filter)
        // The panel height equals `filterOffset`, so sliding by `filterOffset + 1` moves it fully
        // out of its slot.
        CommonUtils.setViewHeight(cl_filter, filterOffset)
        val cl_filter_filter = requireView().findViewById<ViewGroup>(R.id.cl_filter)
        cl_filter_filter!!.translationY = -filterOffset - 1f
        val fl_shadow = requireView().findViewById<FrameLayout>(R.id.fl_shadow)
        fl_shadow!!.alpha = 0f
    }

    /**
     * 选择筛选项
     *
     * @param selectedOptions 筛选项名称
     */
    fun applySelectedOptions(vararg selectedOptions: String) {
        // The option at position i selects within group i, and every other item in that group is
        // deselected; for example, ("A", "B") marks "A" in group 0 and "B" in group 1. Extra
        // options are ignored, and groups without an option keep their state.
        selectedOptions.forEachIndexed { index, option ->
            if (index < filterGroups.size) {
                val group = filterGroups[index]
                group.filterItemList.forEach { item ->
                    item.isSelected = TextUtils.equals(item.option, option)
                }
            }
        }
        // Refreshes the working copy and the list from the updated `filterGroups`.
        onShow()
    }

    companion object {
    }

}
