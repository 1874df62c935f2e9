/*
 * A filter panel slides down from the top. On the left it lists neighborhood groups as tabs, and
 * beside them sits one panel per group: a distance list for "nearby" groups and a two-level
 * business-area list for "businessArea" groups. The fragment keeps a JSON deep copy of
 * originalGroups in groups, and when every group's type is one of those two, areaViews[i] is the
 * panel for groups[i]. Tab clicks and panel clicks change selection in the copy, and only panel
 * clicks also write the chosen type back into originalGroups. Every way out (backdrop tap, back
 * press, onHide, a picked item) goes through hideAndDispatch, which slides the panel up and then
 * calls listener, so listener and originalGroups must be set before the view is built.
 */
package app.dialog.filter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.common.paging.City
import app.city.location.LocationManager2 as LocationManager
import app.widget.ext.setMargins as setMarginsDefault
import app.util6.CommonUtils.setViewHeight
import filter.callback.ResettableSection
import filter.callback.SelectableSection
import filter.ui.type.neighborhood.NeighborhoodGroupListTypeToken
import filter.listener.ShoppingAreaListener
import filter.listener.ShoppingVicinityListener
import filter.listener.VicinityListener
import app.filter.neighborhood.adapter.NeighborhoodGroupAdapter
import app.filter.neighborhood.adapter.ShoppingAreaAdapter
import app.filter.neighborhood.adapter.VicinityAdapter
import filter.neighborhood.view.HighlightSpan
import filter.neighborhood.view.NoOpClickListener
import filter.neighborhood.view.PermissionObserver
import filter.neighborhood.view.PermissionSpan
import filter.neighborhood.view.ShoppingAreaView
import filter.neighborhood.view.VicinityItemClickHandler
import filter.neighborhood.view.VicinityView
import unnamed.ShoppingAreaSelector
import app.ui.share.BaseFragment
import app.util.ResourceUtils
import com.gartanex.future.marble.R as AppR
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.NeighborhoodGroup
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * filterOffset is both the panel's height and how far it is moved up when hidden, and topPadding
 * becomes the container's top margin; both are fixed per instance.
 */
class NeighborhoodFilterFragment(private val filterOffset: Int, private val topPadding: Int) : BaseFragment(), SelectableSection {

    /**
     * Exit codes handed to hideAndDispatch, which uses them after the slide-up ends to choose
     * which listener callback to run.
     */
    companion object {
        private const val SHOPPING_AREA_ITEM = 1
        private const val SHOPPING_VICINITY_ITEM = 2
        private const val SHOPPING_OUT = 3
    }

    /**
     * The no-argument constructor passes 0 for both values, so the panel gets no height offset and
     * no top margin.
     */
    constructor() : this(0, 0)

    /**
     * This is read only in hideAndDispatch's end callback, so it must be assigned before any exit,
     * or that callback throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ShoppingVicinityListener

    /**
     * Left unset until a city is given; initView checks isInitialized before reading it.
     */
    lateinit var curCity: City

    /** The city whose business areas the panel shows (FilterHelper's name for curCity), null until one is set. */
    var currentCity: City?
        get() = if (this::curCity.isInitialized) curCity else null
        set(value) {
            // Assigning null throws through !!, so the getter returns null only before the first
            // assignment.
            curCity = value!!
        }

    /**
     * Panels built in initView get this list; a new list assigned here reaches panels that already
     * exist only through refreshData.
     */
    var shoppingAreaItems: ArrayList<ShoppingAreaItem> = arrayListOf()

    var vicinityItems: ArrayList<VicinityItem> = arrayListOf()

    /**
     * Source for every copy in groups, and panel clicks write the chosen type's selection back
     * here, so the next onShow reopens on that panel.
     */
    var originalGroups: ArrayList<NeighborhoodGroup> = arrayListOf()

    /**
     * Holds one panel per handled group, in group order; it is emptied at the start of initView
     * and in onDestroyView.
     */
    private val areaViews = arrayListOf<ResettableSection>()

    /**
     * Working copy rebuilt from originalGroups in initView and in each onShow, so selection
     * changes here never reach the originals directly.
     */
    private var groups: ArrayList<NeighborhoodGroup> = arrayListOf()

    /** True when initView left out the first group because no usable location was found. */
    private var firstGroupDropped = false

    private val groupAdapter = NeighborhoodGroupListTypeToken()


    override fun getLayoutId(): Int {
        return AppR.layout.fragment_filter_neighborhood
    }

    /**
     * Hiding runs the same slide-up exit as a backdrop tap and ends in listener.onCancel.
     */
    override fun onHide() {
        hideAndDispatch(SHOPPING_OUT, null, null)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        areaViews.clear()

        // A tap on the root layout counts as leaving the filter without a pick.
        requireView().findViewById<ConstraintLayout>(R.id.cl_root)!!.setOnClickListener {
            hideAndDispatch(SHOPPING_OUT, null, null)
        }

        // Delegate for the group tabs; its click handler is set at the end of initView, once the
        // panels it shows and hides exist.
        val delegate = NeighborhoodGroupAdapter()
        groupAdapter.delegateManager.addDelegate(delegate)
        requireView().findViewById<RecyclerView>(R.id.rv_neighborhood_groups)!!.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        var hasLocation = true
        // Deep copy through JSON so the originals stay untouched
        val json = Json { encodeDefaults = true }
        groups = json.decodeFromString(ListSerializer(NeighborhoodGroup.serializer()),
                json.encodeToString(ListSerializer(NeighborhoodGroup.serializer()), originalGroups)) as ArrayList<NeighborhoodGroup>
        // Location is usable only with permission. With permission, a missing city or a city id of
        // 0 or 1 counts as usable; otherwise the ids must match, e.g. curCity.id 10 against a
        // located city id 20 gives false and drops the first group.
        if (LocationManager.getInstance().hasLocationPermission) {
            if (!this::curCity.isInitialized || curCity.id == 0 || curCity.id == 1) {
                hasLocation = true
            } else {
                hasLocation = curCity.id == (LocationManager.getInstance().cityLiveData.value as City?)?.id
            }
        } else {
            hasLocation = false
        }
        // Without a usable location the first group is dropped and the next one selected
        firstGroupDropped = !hasLocation
        if (!hasLocation) {
            // This needs at least two groups: removeAt on an empty list throws, and so does
            // groups[0] after the only group is removed.
            groups.removeAt(0)
            groups[0].isSelected = true
        }
        groupAdapter.items = groups
        requireView().findViewById<RecyclerView>(R.id.rv_neighborhood_groups)!!.adapter = groupAdapter
        groupAdapter.notifyDataSetChanged()

        // Panels are stacked in one container at full size, and only the selected group's panel is
        // left visible.
        groups.forEachIndexed { i, item ->
            when (item.type) {
                "nearby" -> {
                    val vicinityView = VicinityView(_mActivity)
                    areaViews.add(vicinityView)
                    vicinityView.fragment = this@NeighborhoodFilterFragment
                    vicinityView.vicinityItems = vicinityItems
                    vicinityView.listener = object : VicinityListener {
                        override fun onVicinityItem(vicinityItem: VicinityItem) {
                            hideAndDispatch(SHOPPING_VICINITY_ITEM, null, vicinityItem)
                        }
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.neighborhood_group_container)!!.addView(
                            vicinityView,
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    vicinityView.position = i
                    vicinityView.findViewById<TextView>(R.id.tv_location)!!.setOnClickListener(NoOpClickListener.INSTANCE)
                    val delegate = VicinityAdapter()
                    vicinityView.adapter.delegateManager.addDelegate(delegate)
                    vicinityView.findViewById<RecyclerView>(R.id.rv_distance)!!.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    vicinityView.adapter.items = vicinityView.vicinityItems
                    vicinityView.findViewById<RecyclerView>(R.id.rv_distance)!!.adapter = vicinityView.adapter
                    vicinityView.adapter.notifyDataSetChanged()
                    // The click handler is built on the view, so it can act on that panel's own
                    // state.
                    delegate.onItemClick = VicinityItemClickHandler(vicinityView)
                    val current = ResourceUtils.getStringById(AppR.string.current_location)
                    // Without permission or a known place name, the label is the current-location
                    // text followed by a not-enabled text, and both spans cover only the appended
                    // part: with 4 and 3 characters the spans run from 4 to 7.
                    if (!LocationManager.getInstance().hasLocationPermission || LocationManager.getInstance().poiNameLiveData.value.isNullOrEmpty()) {
                        val builder = SpannableStringBuilder()
                        builder.append(current)
                        val unenabled = ResourceUtils.getStringById(AppR.string.location_unenabled)
                        builder.append(unenabled)
                        builder.setSpan(PermissionSpan(vicinityView), current.length, current.length + unenabled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(HighlightSpan(), current.length, current.length + unenabled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        vicinityView.findViewById<TextView>(R.id.tv_location)!!.text = builder
                        // LinkMovementMethod is what lets clickable spans in the text respond to
                        // taps.
                        vicinityView.findViewById<TextView>(R.id.tv_location)!!.movementMethod = LinkMovementMethod.getInstance()
                        vicinityView.findViewById<TextView>(R.id.tv_location)!!.compoundDrawablePadding = ResourceUtils.dpToPxRounded(3f)
                        val drawable: Drawable = ResourceUtils.getDrawable(AppR.drawable.all_future_icon_arrow_right_green)
                        // setCompoundDrawables draws with the drawable's own bounds, unlike the
                        // WithIntrinsicBounds variant, so without these bounds the arrow would not
                        // show.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        vicinityView.findViewById<TextView>(R.id.tv_location)!!.setCompoundDrawables(null, null, drawable, null)
                        // The distance list stays hidden until a place name is available.
                        vicinityView.findViewById<RecyclerView>(R.id.rv_distance)!!.visibility = View.GONE
                    } else {
                        vicinityView.findViewById<TextView>(R.id.tv_location)!!.text = current + (LocationManager.getInstance().poiNameLiveData.value ?: "")
                        vicinityView.findViewById<RecyclerView>(R.id.rv_distance)!!.visibility = View.VISIBLE
                    }
                    // The observer is only registered while the panel's fragment is attached to an
                    // activity.
                    vicinityView.fragment?.activity?.let {
                        // This is bound to this fragment's view lifecycle, so the observer ends
                        // with the view.
                        LocationManager.getInstance().poiNameLiveData.observe(viewLifecycleOwner, PermissionObserver(vicinityView, current))
                    }

                    if (item.isSelected) {
                        vicinityView.visibility = View.VISIBLE
                    } else {
                        vicinityView.visibility = View.GONE
                    }
                    // The lambda receives the index of the panel that was used; the other groups
                    // are deselected and their panels reset by that same index, while
                    // originalGroups is updated by type, so the dropped first group does not shift
                    // it.
                    vicinityView.onItemClick = ({
                        groups.forEachIndexed { i, _ ->
                            if (i != it) {
                                groups[i].isSelected = false
                                areaViews[i].reset()
                            }
                        }
                        originalGroups.forEach {
                            it.isSelected = it.type == "nearby"
                        }
                    })
                }
                "businessArea" -> {
                    val areaView = ShoppingAreaView(_mActivity)
                    areaViews.add(areaView)
                    areaView.shoppingAreaItems = shoppingAreaItems
                    areaView.listener = object : ShoppingAreaListener {
                        override fun onShoppingAreaItem(shoppingAreaItem: ShoppingAreaItem) {
                            hideAndDispatch(SHOPPING_AREA_ITEM, shoppingAreaItem, null)
                        }
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.neighborhood_group_container)!!.addView(
                            areaView,
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    areaView.position = i
                    val primaryDelegate = ShoppingAreaAdapter()
                    areaView.primaryAdapter.delegateManager.addDelegate(primaryDelegate)
                    areaView.findViewById<RecyclerView>(R.id.rv_area_parent)!!.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // The top-level list shows shoppingAreaItems, and each selected entry supplies
                    // the children for the second list.
                    areaView.primaryAdapter.items = areaView.shoppingAreaItems
                    areaView.findViewById<RecyclerView>(R.id.rv_area_parent)!!.adapter = areaView.primaryAdapter
                    areaView.primaryAdapter.notifyDataSetChanged()
                    // Only the tapped primary item stays selected, and its children become the
                    // secondary list; a tapped child is the pick.
                    primaryDelegate.onItemClick = ShoppingAreaSelector(0, areaView) as (Int) -> Unit
                    val secondaryDelegate = ShoppingAreaAdapter()
                    areaView.secondaryAdapter.delegateManager.addDelegate(secondaryDelegate)
                    areaView.findViewById<RecyclerView>(R.id.rv_area_child)!!.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // The second list starts with the children of a selected top-level item: if
                    // several are selected the last one wins, and if none is, its items are never
                    // assigned.
                    areaView.shoppingAreaItems.forEach { areaItem ->
                        if (areaItem.isSelected) {
                            areaView.secondaryAdapter.items = areaItem.shoppingAreaItemList
                        }
                    }
                    areaView.findViewById<RecyclerView>(R.id.rv_area_child)!!.adapter = areaView.secondaryAdapter
                    areaView.secondaryAdapter.notifyDataSetChanged()

                    secondaryDelegate.onItemClick = ShoppingAreaSelector(1, areaView) as (Int) -> Unit
                    if (item.isSelected) {
                        areaView.visibility = View.VISIBLE
                    } else {
                        areaView.visibility = View.GONE
                    }
                    // Works like the nearby panel's handler, but marks "businessArea" as the
                    // selected type in originalGroups.
                    areaView.onItemClick = ({
                        groups.forEachIndexed { i, _ ->
                            if (i != it) {
                                groups[i].isSelected = false
                                areaViews[i].reset()
                            }
                        }
                        originalGroups.forEach {
                            it.isSelected = it.type == "businessArea"
                        }
                    })
                }
            }
        }

        // Selects the tapped tab, shows and refreshes its panel, and hides the others without
        // resetting them. Since originalGroups is left alone, the next onShow returns to the
        // selection stored there.
        delegate.onItemClick = ({
            groups.forEachIndexed { i, item ->
                if (i == it) {
                    item.isSelected = true
                    (areaViews[i] as View).visibility = View.VISIBLE
                    areaViews[i].refresh()
                } else {
                    item.isSelected = false
                    (areaViews[i] as View).visibility = View.GONE
                }
            }
            groupAdapter.notifyDataSetChanged()
        })

    }

    /**
     * Hands the latest business areas and nearby items to the panels already built and redraws
     * them (FilterHelper calls this when a city's areas arrive or the location comes back).
     */
    fun refreshData() {
        // Before initView and after onDestroyView, areaViews is empty and this does nothing.
        areaViews.forEach {
            when (it) {
                is ShoppingAreaView -> it.shoppingAreaItems = shoppingAreaItems
                is VicinityView -> it.adapter.items = vicinityItems.also { items -> it.vicinityItems = items }
            }
            it.refresh()
        }
    }

    /**
     * Each showing starts again from originalGroups, so selections made only through the tabs are
     * dropped.
     */
    override fun onShow() {
        val json = Json { encodeDefaults = true }
        groups = json.decodeFromString(ListSerializer(NeighborhoodGroup.serializer()),
                json.encodeToString(ListSerializer(NeighborhoodGroup.serializer()), originalGroups)) as ArrayList<NeighborhoodGroup>
        // This reuses the location decision from the last initView instead of checking location
        // again.
        if (firstGroupDropped) {
            groups.removeAt(0)
            groups[0].isSelected = true
        }
        groupAdapter.items = groups
        groupAdapter.notifyDataSetChanged()
        // The sizes differ while the panels are not built. Indexing areaViews would then be off,
        // so views are left as they are.
        if (groups.size != areaViews.size) return
        // Selected panels are shown and refreshed; the rest are hidden and reset, so their old
        // picks do not carry over.
        groups.forEachIndexed { i, item ->
            when (item.isSelected) {
                true -> {
                    (areaViews[i] as View).visibility = View.VISIBLE
                    areaViews[i].refresh()
                }
                false -> {
                    (areaViews[i] as View).visibility = View.GONE
                    areaViews[i].reset()
                }
            }
        }
    }

    /**
     * Slides the panel from its hidden position to 0 in 300 ms; with filterOffset 400 it moves
     * from -401 to 0.
     */
    override fun lazyInit() {
        val translationAnimator = ObjectAnimator.ofFloat(requireView().findViewById(R.id.cl_filter), "translationY", -filterOffset.toFloat()-1, 0F)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator)
        animatorSet.duration = 300
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    /**
     * This is the reverse slide, from 0 back up to -filterOffset-1, and the callback fires only
     * after it ends. Each call starts its own animation and dispatches once, so two quick taps
     * give two callbacks.
     */
    private fun hideAndDispatch(type: Int, shoppingAreaItem: ShoppingAreaItem?, vicinityItem: VicinityItem?) {
        val translationAnimator = ObjectAnimator.ofFloat(requireView().findViewById(R.id.cl_filter), "translationY", 0F, -filterOffset.toFloat()-1)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator)
        animatorSet.duration = 300
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()

        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android calls onAnimationEnd after a cancel as well, so dispatch still happens if
            // the slide is cut short.
            override fun onAnimationEnd(animation: Animator) {
                when (type) {
                    SHOPPING_OUT -> listener.onCancel()
                    // The !! relies on callers pairing the exit code with its item, as the two
                    // panel listeners do.
                    SHOPPING_AREA_ITEM -> listener.onShoppingAreaItem(shoppingAreaItem!!)
                    SHOPPING_VICINITY_ITEM -> listener.onVicinityItem(vicinityItem!!)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * Returns true, so the back press counts as handled here; its only effect is the slide-up
     * followed by onCancel.
     */
    override fun onBackPressedSupport() = true.also { hideAndDispatch(SHOPPING_OUT, null, null) }

    override fun onDestroyView() {
        super.onDestroyView()
        // The panels go with the view, so their entries are dropped here.
        areaViews.clear()
    }

    /**
     * The panel gets height filterOffset and starts at -filterOffset-1, just above its resting
     * place, so lazyInit can slide it in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.fl_container)!!.setMarginsDefault(top = topPadding)
        setViewHeight(requireView().findViewById<ConstraintLayout>(R.id.cl_filter), filterOffset)
        requireView().findViewById<ConstraintLayout>(R.id.cl_filter)!!.translationY = -filterOffset.toFloat()-1
    }

}
