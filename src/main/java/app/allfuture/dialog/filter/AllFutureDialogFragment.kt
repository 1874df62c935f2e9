/*
 * Shows a full-screen filter panel built from a ChannelFilter: each "age" or "gender" section gets
 * a row delegate in a FilterOptionList. A confirm tap gathers every selected option into a
 * ChannelSelection for DialogViewModel.saveDialogInfo. The saved groups come back through
 * dialogGroupsLiveData, which fades the panel out and hands the groups to selectListener. The root
 * starts at alpha 0 in onViewCreated and fades in during lazyInit. dialogInfo and channelInfo
 * round-trip through the saved-state bundle under fixed keys.
 */
package app.allfuture.dialog.filter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.filter.YearMonthPickerFragment
import app.dialog.viewmodel.DialogViewModel
import app.filter.dialog.adapter.AgeFilterAdapter
import app.filter.dialog.adapter.GenderFilterAdapter
import app.filter.dialog.list.FilterOptionList
import app.locale.filter.model.ChannelFilter
import app.locale.filter.model.ChannelSelection
import app.ui.share.BaseFragment
import app.util.Logger
import app.util.ResourceUtils
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import java.util.Calendar

/** The age and gender rows are Java delegates without a type argument; they draw these sections. */
@Suppress("UNCHECKED_CAST")
private fun <T> com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<T>.addDelegate(delegate: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<*>) =
    addDelegate(delegate as com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>)

/**
 * Both constructor values default to empty objects and are reassigned from saved state when the
 * fragment is recreated, which is why they are vars.
 */
class AllFutureDialogFragment(
    private var dialogInfo: ChannelFilter = ChannelFilter(),
    private var channelInfo: Channel = Channel(),
) :
    BaseFragment() {

    // Copied into the saved request only when non-null; left null, the request carries no category
    // id.
    var commonCategoryId: Long? = null
    private var confirmEnabled = false
    // Must be assigned before a save result arrives or a dismissal ends, since both call it;
    // reading a lateinit before assignment throws.
    lateinit var selectListener: FilterSelectionListener
    private lateinit var dialogViewModel: DialogViewModel
    @JvmField var pendingFlag = false
    @JvmField var isDismissing = false
    // Set by the first dismissWithAnimation call and never cleared, so repeated close, back or
    // save events start only one fade and one pop.
    private var fadingOut = false


    override fun initData(view: View, savedInstanceState: Bundle?) {
        dialogViewModel = ViewModelProvider(this)[DialogViewModel::class.java]
        // A non-empty result fades the panel and passes the groups on at once; when the fade ends,
        // the listener is called again with an empty list.
        dialogViewModel.dialogGroupsLiveData.observe(this) {
            Logger.info("AllFutureDialog", "getDialogInfo save success $it")
            if (it.isNotEmpty()) {
                dismissWithAnimation()
                selectListener.onSelected(it)
            }
        }
        // Every error value shows the same generic server-error toast; its contents are not used.
        dialogViewModel.errorMessageLiveData.observe(this) {
            AppUtils2.showToast(ResourceUtils.getString(R.string.server_error))
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.icon_close)!!.setOnClickListener {
            dismissWithAnimation()
        }
        // The button starts disabled, so confirm taps do nothing until updateConfirmButton(true)
        // is called.
        updateConfirmButton(false)
        dialogInfo.dialog?.also {
            requireView().findViewById<TextView>(R.id.tv_title)!!.text = it.title
            val adapter = FilterOptionList()
            val rvFieldItems = requireView().findViewById<RecyclerView>(R.id.rv_field_items)!!
            rvFieldItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Sections with a null field are skipped, and fields other than "age" and "gender" add
            // no delegate, yet every section still goes into adapter.items below.
            it.filters?.also { filters ->
                filters.forEach { filter ->
                    when (filter.field ?: return@forEach) {
                        "age" -> {
                            adapter.delegateManager.addDelegate(AgeFilterAdapter().apply {
                                onClearCallback = {
                                    val year = Calendar.getInstance().get(Calendar.YEAR)
                                    loadRootFragment(
                                        R.id.container,
                                        YearMonthPickerFragment().apply {
                                            // The picker spans the 18 years up to now: a current
                                            // year of Y gives Y-18 through Y.
                                            startYear = year - 18
                                            endYear = year
                                            // Calendar.MONTH is zero-based, so the +1 gives 1 for
                                            // January.
                                            endMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
                                            listener = FilterTimeSelectListener(filter, adapter, this@AllFutureDialogFragment)
                                        }
                                    )
                                }
                            })
                        }

                        "gender" -> {
                            adapter.delegateManager.addDelegate(GenderFilterAdapter(this))
                        }
                    }
                }
            }
            adapter.items = it.filters
            requireView().findViewById<RecyclerView>(R.id.rv_field_items)!!.adapter = adapter
            adapter.notifyDataSetChanged()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            if (confirmEnabled) {
                // Builds one FilterOption2 per selected option across all sections, each tagged
                // with its section's field; two sections with one selected option each yield two
                // entries.
                val req = ChannelSelection().apply {
                    channelCode = channelInfo.code
                    chosenList = ArrayList<ChannelFilter.FilterOption2>().apply {
                        dialogInfo.dialog?.filters?.forEach {
                            it.options.forEach { option ->
                                if (option.selected) {
                                    add(ChannelFilter.FilterOption2().apply {
                                        field = it.field
                                        this.option = option.option
                                    })
                                }
                            }
                        }
                    }
                    this@AllFutureDialogFragment.commonCategoryId?.let {
                        setCommonCategoryId(it)
                    }
                }
                // Nothing is returned here; the outcome arrives through the observers set in
                // initData.
                dialogViewModel.saveDialogInfo(req)
            }
        }
    }

    override fun lazyInit() {
        // With onViewCreated having set alpha to 0, the root goes from invisible to opaque
        // linearly over 500 ms.
        val alphaAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.cl_root)!!, "alpha", 0f, 1f)
        alphaAnimator.duration = 500
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState; the casts assume both entries
            // are present.
            dialogInfo = savedInstanceState.getSerializable("DialogInfo") as ChannelFilter
            channelInfo = savedInstanceState.getSerializable("ChannelInfo") as Channel
        }
    }

    override fun onBackPressedSupport(): Boolean {
        dismissWithAnimation()
        // Returning true consumes the back press; the fragment is popped only after the fade-out.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("DialogInfo", dialogInfo)
        outState.putSerializable("ChannelInfo", channelInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewGroup>(R.id.cl_root)!!.alpha = 0f
    }

    fun updateConfirmButton(isEnabled: Boolean) {
        // The enabled flag and the button tint change together: the selected color when enabled,
        // the grey color when disabled.
        if (isEnabled) {
            confirmEnabled = true
            AppUtils2.setBackgroundTintColor(requireView().findViewById<TextView>(R.id.tv_confirm)!!, ResourceUtils.getColor2(R.color.color_all_future_filter_selected))
        } else {
            confirmEnabled = false
            AppUtils2.setBackgroundTintColor(requireView().findViewById<TextView>(R.id.tv_confirm)!!, ResourceUtils.getColor2(R.color.color_DDDDDD))
        }
    }

    fun dismissWithAnimation() {
        if (fadingOut) return
        fadingOut = true
        val alphaAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.cl_root)!!, "alpha", 1f, 0f)
        alphaAnimator.duration = 500
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.start()
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // When the 500 ms fade ends, the fragment is popped and then the listener gets an
            // empty list, after any non-empty result already reported from initData.
            override fun onAnimationEnd(animation: Animator) {
                pop()
                selectListener.onSelected(emptyList())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_dialog
    }

    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /** What a time pick changes: the age section, the list showing it and this dialog. */
    class CityFragmentHolder(
        @JvmField val filtersBean: ChannelFilter.FilterGroup2.FilterSection,
        @JvmField val adapter: FilterOptionList,
        @JvmField val dialog: AllFutureDialogFragment
    )
}
