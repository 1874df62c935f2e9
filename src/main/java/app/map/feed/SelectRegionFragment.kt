package app.map.feed

import android.os.Bundle
import app.ui.share.BaseFragment
import com.gartanex.future.marble.R

/**
 * Region picker opened from the map's "search this area" button. Written from how MapFragment
 * calls it: it keeps the list tag and the current city id in its arguments and shows an empty page.
 */
class SelectRegionFragment : BaseFragment() {

    val selectTag: String? get() = arguments?.getString(ARG_TAG)
    val cityId: Int get() = arguments?.getInt(ARG_CITY_ID) ?: 0

    override fun getLayoutId(): Int = R.layout.layout_empty

    companion object {
        const val ARG_TAG = "tag"
        const val ARG_CITY_ID = "cityId"

        @JvmStatic
        fun newInstance(tag: String, cityId: Int): SelectRegionFragment =
            SelectRegionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAG, tag)
                    putInt(ARG_CITY_ID, cityId)
                }
            }
    }
}
