/*
 * Lets the user pick a place from a map screen: once the child map fragment has loaded, it locates
 * the device, centers the camera there and lists nearby points of interest. Typing in the search
 * box starts a keyword search after a 500 ms pause, and tapping a row marks that place on the map.
 * Each result callback writes into one shared AddressSelectAdapter held in resultAdapter, which
 * the row taps and the top bar's right button read back. The nested listener classes keep a
 * reference to the fragment and set its fields poiItems, resultAdapter and currentLocation
 * directly.
 */
package app.activity.publish

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.partclick.PartClickListener
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.city.location.LocationManager2
import app.util.ResourceUtils
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener as OnItemClickListener
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType
import com.brimemex.future.marble.moudle.allFuture.map.map.UniversalMapNode
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.AFGaoDeMapFragment
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.Util
import geojson.model.MapPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddressSelectFragment : BaseFragment() {

    /**
     * Optional coordinates from the arguments; only when both are set does initView start a nearby
     * query around them, before the map has loaded.
     */
    var longitude: Double? by OptionalArgumentDelegate()
    var latitude: Double? by OptionalArgumentDelegate()

    /**
     * Resolved on first access, so it can only be read once the layout holding
     * R.id.gaodeMapFragment is inflated; before that, the lookup returns null and the cast throws.
     */
    val gaodeFragment: AFGaoDeMapFragment by lazy {
        this.childFragmentManager
                .findFragmentById(R.id.gaodeMapFragment) as AFGaoDeMapFragment
    }


    /**
     * The pending search; it is cancelled on each new keystroke and in onDestroyView.
     */
    private var searchJob: Job? = null
    /**
     * The last trimmed keyword sent to a search, so text that trims to the same word starts no new
     * search.
     */
    private var searchKeyword: String? = null
    private var poiItems: List<PoiItem>? = null

    private var resultAdapter: AddressSelectAdapter? = null
    /**
     * Set by both location lambdas; the current-location button does nothing until it is set.
     */
    private var currentLocation: MapPoint? = null

    override fun getLayoutId(): Int {
        return R.layout.all_future_map_address_select_fragment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setOnTopbarClickListener(object : PartClickListener {
            override fun onLeftPartClick() {
                _mActivity.onBackPressed()
            }
        })
        requireView().findViewById<EditText>(R.id.et_search)!!.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // A null text ends the handler; otherwise surrounding spaces are dropped.
                        val keyword = s?.trim() ?: return
                        // For example, typing "cafe" and then a trailing space trims back to
                        // "cafe", which equals searchKeyword, so no second query runs.
                        if (TextUtils.isEmpty(keyword) || keyword.toString() == searchKeyword) return

                        val query = keyword.toString()
                        searchKeyword = query
                        // Cancelling the previous job while it is still in delay means only text
                        // left unchanged for 500 ms reaches queryPoi.
                        searchJob?.cancel()
                        searchJob = GlobalScope.launch(Dispatchers.IO) {
                            delay(500)
                            val pageIndex = 1
                            // Asks for 20 items per page; the city code comes from the last known
                            // location and is null if there is none.
                            gaodeFragment.queryPoi(
                                    query,
                                    null,
                                    LocationManager2.getInstance().lastLocation?.cityCode,
                                    pageIndex, 20,
                                    object : PoiSearch.OnPoiSearchListener {
                                        override fun onPoiSearched(result: PoiResult?, code: Int) {
                                            if (view == null) return
                                            poiItems = result?.pois

                                            // The first result creates the adapter and attaches it
                                            // to the list; later results replace its data.
                                            if (resultAdapter == null) {
                                                resultAdapter = AddressSelectAdapter(poiItems
                                                        ?: emptyList<PoiItem>())
                                                requireView().findViewById<RecyclerView>(R.id.search_result)!!.adapter = resultAdapter
                                            } else if (pageIndex == 1) {
                                                resultAdapter?.setNewData(poiItems)
                                            } else {
                                                resultAdapter?.addData(poiItems ?: emptyList())
                                            }
                                        }

                                        override fun onPoiItemSearched(item: PoiItem?, code: Int) {
                                        }
                                    })
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })

        if (longitude != null && latitude != null) {
            // The radius of 1000 is passed straight to queryNearby. This callback builds a new
            // adapter on every call, replacing any list shown before.
            gaodeFragment.queryNearby(latitude!!, longitude!!, 1000,
                    object : PoiSearch.OnPoiSearchListener {
                        override fun onPoiItemSearched(item: PoiItem?, code: Int) {
                        }

                        override fun onPoiSearched(result: PoiResult?, code: Int) {
                            val items = result?.pois
                            resultAdapter = AddressSelectAdapter(items ?: emptyList<PoiItem>())
                            requireView().findViewById<RecyclerView>(R.id.search_result)!!.adapter = resultAdapter
                        }
                    })
        }

        requireView().findViewById<RecyclerView>(R.id.search_result)!!
                .addOnItemTouchListener(object : OnItemClickListener() {
                    // Stores the tapped position as the selection and redraws the rows so the
                    // selection shows, then moves the map to that place.
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        (adapter as AddressSelectAdapter).selectedIndex = position
                        adapter.notifyDataSetChanged()
                        showPoiOnMap(adapter.getItem(position) as PoiItem)
                    }
                })

        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
                .setRightTextColor(ResourceUtils.getColor2(R.color.color_3975f6))


        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
                .setOnTopbarClickListener(object : PartClickListener {
                    override fun onLeftPartClick() {
                        _mActivity.onBackPressed()
                    }

                    override fun onRightPartClick() {
                        // Does nothing until some search has created the adapter.
                        resultAdapter?.let {
                            // The item is cast as nullable, so the bundle can carry null under
                            // "intent_param_result".
                            val selectedItem = it.getItem(it.getSelectedIndex()) as PoiItem?
                            val result = Bundle().apply {
                                putParcelable("intent_param_result", selectedItem)
                            }
                            // Result code 1 with the bundle goes back to the caller, then this
                            // fragment is popped.
                            setFragmentResult(1, result)
                            pop()
                        }
                    }
                })

        requireView().findViewById<ImageView>(R.id.btn_to_current_location)!!
                .setOnClickListener(ButtonClickListener(0, this))

        requireView().findViewById<ImageView>(R.id.btn_delete)!!
                .setOnClickListener(ButtonClickListener(1,this))

        // NearbyPoiLambda is passed as onLocated, so each load-time location also triggers a
        // nearby query.
        gaodeFragment.mapDelegate.mapLoadedListener = {
            refreshLocation(NearbyPoiLambda(this@AddressSelectFragment))
        }
    }

    /**
     * kind 0 centers the camera on currentLocation. kind 1 clears the search box and locates the
     * device again.
     */
    internal class ButtonClickListener(private val kind: Int, private val fragment: AddressSelectFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    fragment.currentLocation?.let {
                        fragment.gaodeFragment.mapDelegate.updateCameraPos(it, true)
                    }
                }
                1 -> {
                    // Clearing the text calls onTextChanged, which returns on empty text, so no
                    // search starts.
                    fragment.requireView().findViewById<EditText>(R.id.et_search)!!.setText("")
                    // Without onLocated, only the camera and markers change; the list stays as it
                    // is.
                    fragment.refreshLocation()
                }
            }
        }

    }

    internal class PoiSearchResultListener(private val fragment: AddressSelectFragment) :
            PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}

        /**
         * Unlike the keyword search callback, this one appends when an adapter already exists. So
         * nearby results from map loading are added below any results from the argument
         * coordinates.
         */
        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            val pois = result?.pois
            fragment.poiItems = pois
            if (fragment.resultAdapter == null) {
                fragment.resultAdapter = AddressSelectAdapter(pois ?: emptyList<PoiItem>())
                fragment.requireView().findViewById<RecyclerView>(R.id.search_result)!!.adapter = fragment.resultAdapter
            } else {
                fragment.resultAdapter?.addData(pois ?: emptyList())
            }
        }
    }

    internal class LocationUpdateLambda(private val fragment: AddressSelectFragment,
                                        private val onLocated: ((MapPoint) -> Unit)? = null) : (MapPoint) -> Unit {
        /**
         * onLocated runs first. Because NearbyPoiLambda also sets currentLocation and moves the
         * camera, those steps run twice per fix, and then the markers are cleared.
         */
        override fun invoke(location: MapPoint) {
            onLocated?.invoke(location)
            fragment.currentLocation = location
            fragment.gaodeFragment.mapDelegate.updateCameraPos(location, true)
            fragment.gaodeFragment.markerDelegate.clearMarkers()
        }
    }

    internal class NearbyPoiLambda(private val fragment: AddressSelectFragment) : (MapPoint) -> Unit {
        override fun invoke(location: MapPoint) {
            fragment.currentLocation = location
            fragment.gaodeFragment.mapDelegate.updateCameraPos(location, true)
            // Results go to PoiSearchResultListener, which appends to the list.
            fragment.gaodeFragment.queryNearby(location.latitude, location.longitude, 1000, PoiSearchResultListener(fragment))
        }
    }

    private fun showPoiOnMap(item: PoiItem) {
        // The item's latitude and longitude go through Util.gaode2GPS, and the camera centers on
        // the converted point.
        val latLng = Util.gaode2GPS(item.latLonPoint.latitude, item.latLonPoint.longitude)
        gaodeFragment.mapDelegate.updateCameraPos(latLng, true)
        // Old markers are cleared first, so only the chosen place stays marked.
        gaodeFragment.markerDelegate.clearMarkers()
        gaodeFragment.markerDelegate.addMarker(UniversalMapNode(item), AFMarkerType.UNIVERSAL)
    }

    private fun refreshLocation(onLocated: ((MapPoint) -> Unit)? = null) {
        gaodeFragment.mapDelegate.refreshLocation(
                gaodeFragment,
                LocationUpdateLambda(this, onLocated),
                null
        )
    }

    override fun onDestroyView() {
        // Cancels a search still waiting in its delay, so it does not query after the view is
        // gone.
        searchJob?.cancel()
        super.onDestroyView()
    }

    companion object
}
