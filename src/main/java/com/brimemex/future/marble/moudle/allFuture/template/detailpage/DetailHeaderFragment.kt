/*
 * Shows a detail page's header by choosing a child header fragment from the item's template code
 * and loading it into the header container. When no item is given, loadHeader asks
 * DetailHeaderViewModel to fetch one by id, and the observer registered in initData passes the
 * fetched item back into loadHeader, which then takes the fragment path.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.share.BaseFragment
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.AwardHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.BaseDetailHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.FestivalHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.GameHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.LiveShowHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.MatchHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.MusicFestivalHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.ParentChildHeaderFragment
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments.MiraTixHeaderFragment

class DetailHeaderFragment : BaseFragment()  {

    /**
     * Scoped to this fragment and built on first access, so the observer in initData and the fetch
     * in loadHeader use the same instance and the same headerInfoLiveData.
     */
    private val detailHeaderViewModel by lazy {
        ViewModelProvider(this).get(DetailHeaderViewModel::class.java)
    }

    private fun createHeaderFragment(template: String,
                                     id:Long,
                                     data: FeedItem): BaseDetailHeaderFragment {
        // Several template codes share one header type, and any code not listed falls through to
        // MusicFestivalHeaderFragment; for example "football" gives MatchHeaderFragment and
        // "concert" would give MusicFestivalHeaderFragment.
        return when (template) {
            "teleplay",
            "variety",
            "cartoon" -> MiraTixHeaderFragment()
            "eSport",
            "football",
            "basketball" -> MatchHeaderFragment()
            "parentChild",
            "folkways",
            "onlineCourse",
            "wonder",
            "eCommerce" -> ParentChildHeaderFragment()
            "game" -> GameHeaderFragment()
            "award" -> AwardHeaderFragment()
            "festival" -> FestivalHeaderFragment()
            "liveShow" -> LiveShowHeaderFragment()
            else -> MusicFestivalHeaderFragment()
        }.apply {
            // Id and data are set on the new fragment before loadRootFragment receives it, so the
            // child has them when it is attached.
            this.activityId = id
            this.headerData = data
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        detailHeaderViewModel.headerInfoLiveData.observe(this, Observer {
            loadHeader(it.id,it)
        })
    }

    /**
     * With data, loads the header at once; with null, only starts a fetch by id, and the header
     * appears when the observer from initData calls back here with the fetched item and its own
     * id, so initData must have run for the null path to show anything.
     */
    fun loadHeader(id : Long, data:FeedItem?){
        if (data != null) {
            loadRootFragment(R.id.header_fragment,createHeaderFragment(data.templateChannelCode,id, data))
        } else {
            detailHeaderViewModel.getHeaderInfo(id)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.allfuture_item_detail_header_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
