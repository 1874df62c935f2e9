/*
 * Fills a detail-page header from headerData. It shows a cover media pager with a page counter,
 * the title, a leaderboard, age and class lines, time, address, intro, price, an external link
 * and, for online courses, a horizontal episode strip. renderHeader drives everything: it returns
 * early when headerData is null, calls initTopVP for the pager and calls buildEpisodes for the
 * strip. Every view is looked up again by id through requireView(), so this code may only run
 * while the fragment's view exists. pageChangeListener is kept across renders so the previous
 * listener can be detached before a new one is attached.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaListActivity
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity
import com.brimemex.future.marble.moudle.allFuture.common.myview.dynamicviewpager.DynamicHeightViewPager
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.TopDVPBigImageItem
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter.SimpleEpisodeCleanAdapter
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView

import app.allfuture.common.paging.MediaItem
import app.calendar.reminder.DateUtils
import app.calendar.reminder.PriceFormatter
import app.future.view.EdgeSpacingDecoration
import app.util.ResourceUtils

/**
 * activityId, headerData, isDarkTag, requestHeaderData and gotoOutPage are not declared here; they
 * come from BaseDetailHeaderFragment, which also calls renderHeader, rvTags and getLayoutId.
 */
class ParentChildHeaderFragment : BaseDetailHeaderFragment() {

    /**
     * Holds the listener last attached to the cover pager so that a later render can remove it
     * first; otherwise each render would add one more counter-updating listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null


    companion object {
        /**
         * Sets activityId and headerData directly on the new instance; headerData may be null, in
         * which case renderHeader only sets isDarkTag and returns.
         */
        fun newInstance(activityId: Long, headerData: FeedItem?): ParentChildHeaderFragment {
            val fragment = ParentChildHeaderFragment()
            fragment.activityId = activityId
            fragment.headerData = headerData
            return fragment
        }
    }

    /**
     * renderHeader only reaches this for the onlineCourse channel with a non-empty related list,
     * but the method still hides the strip itself when the list is null or empty.
     */
    private fun buildEpisodes() {
        val headerData = headerData ?: return
        val episodes = headerData.simpleRelatedList
        if (episodes.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Removes whatever decoration sits at index 0 before inserting the new one at index 0,
            // so repeated builds on the same RecyclerView do not stack spacing decorations.
            if(requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.itemDecorationCount > 0){
                requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.removeItemDecorationAt(0)
            }
            // The decoration receives 4dp converted to pixels as its third argument, with zeros
            // for the first two.
            requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.addItemDecoration(
                EdgeSpacingDecoration(
                    0, 0, ResourceUtils.dpToPxInt(4f)
                ), 0
            )
            // The adapter exposes curPos, which drives both the click check below and the initial
            // scroll position.
            val adapter = SimpleEpisodeCleanAdapter(
                headerData.id, headerData.simpleRelatedList,
            )

            requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.adapter = adapter
            // A tap on a different episode requests that episode's header by id, while
            // click(position) runs on every tap; for example, with curPos 2, tapping 2 only calls
            // click(2), and tapping 4 requests item 4's id and then calls click(4).
            adapter.setOnItemClickListener { _, _, position ->
                if (position != adapter.curPos) {
                    requestHeaderData(this.headerData!!.simpleRelatedList[position].id)
                }
                adapter.click(position)
            }

            // Scrolls so that the adapter's current episode is in view when the strip is built.
            requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.scrollToPosition(adapter.curPos)
        }
    }

    /**
     * headerData!! throws if it is null, and renderHeader checks for null before calling this;
     * with 5 media entries the counter starts at "1/5", and with null media the counter text is
     * left unchanged.
     */
    private fun initTopVP() {
        val data = headerData!!
        data.media?.apply {
            requireView().findViewById<TextView>(R.id.media_counter)!!.text = "1/${size}"
        }

        // Opens the media list screen with the header id narrowed to Int.
        requireView().findViewById<TextView>(R.id.media_counter)!!.setOnClickListener {
            MediaListActivity.actionStart(requireContext(), headerData!!.id.toInt())
        }

        // Builds one TopDVPBigImageItem per media entry up front; when media is null or empty, no
        // adapter or page listener is set and the pager keeps whatever it had.
        val dynamicHeightItemViews = headerData?.media?.map { TopDVPBigImageItem(requireContext(), it) }
        if (!dynamicHeightItemViews.isNullOrEmpty()) {
            requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery)!!.adapter =
                object : PagerAdapter() {
                    // An identity check is enough because instantiateItem returns the item's own
                    // view as the key object.
                    override fun isViewFromObject(view: View, `object`: Any): Boolean {
                        return view == `object`
                    }

                    override fun getCount(): Int = dynamicHeightItemViews.size

                    // Pages reuse the prebuilt item views rather than inflating new ones, so an
                    // item's view is added to the container again each time its page is
                    // instantiated.
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val item = dynamicHeightItemViews[position]
                        container.addView(item.getItemView())
                        // Tapping a page opens the media viewer at that page's index, with every
                        // media entry copied into a new MediaItem carrying its id, type, image and
                        // video.
                        item.getItemView().setOnClickListener {
                            MediaWatchActivity.actionStart(requireContext(),
                                position,
                                headerData!!.media.map {
                                    MediaItem().also { d ->
                                        d.id = it.id
                                        d.type = it.type
                                        d.image = it.image
                                        d.video = it.video
                                    }
                                } as ArrayList<MediaItem>
                            )
                        }
                        return item.getItemView()
                    }

                    // Removal is delegated to the item, which detaches its view from this
                    // container.
                    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                        dynamicHeightItemViews[position].removeFromParent(container)
                    }

                }

            // The same item list is given to the pager itself as well as to the adapter above.
            requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery)!!
                .bindItemViews(dynamicHeightItemViews)
            // Detaches the listener from an earlier render before a new one is created, keeping
            // one active listener.
            pageChangeListener?.let {
                requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery)!!
                    .removeOnPageChangeListener(it)
            }
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {

                    }

                    // position is zero-based, so selecting the third of 5 pages sets the counter
                    // to "3/5".
                    override fun onPageSelected(position: Int) {
                        requireView().findViewById<TextView>(R.id.media_counter)!!.text =
                            StringBuilder()
                                .append(position + 1).append("/")
                                .append(headerData!!.media!!.size).toString()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                }
            requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery)!!
                .addOnPageChangeListener(pageChangeListener!!)
        }
    }

    override fun renderHeader() {
        // isDarkTag is set before the null check, so it is applied even when there is no header
        // data.
        isDarkTag = true
        val data = headerData ?: return
        initTopVP()
        requireView().findViewById<TextView>(R.id.title)!!.text = data.headerTitle

        // A null board hides the leaderboard; otherwise it is made visible and bound.
        if (data.board == null) {
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!.visibility = View.GONE
        } else {
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!.visibility = View.VISIBLE
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!
                .bindData(data.board)
        }

        // The label string and ageDesc are joined with no separator; the line is hidden when
        // ageDesc is null or empty, and the class line below follows the same rule.
        if (data.ageDesc.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.bold_text_line1)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.bold_text_line1)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bold_text_line1)!!.text =
                StringBuilder().append(ResourceUtils.getString(com.gartanex.future.marble.R.string.target_age))
                    .append(data.ageDesc).toString()
        }

        if (data.classDesc.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.bold_text_line2)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.bold_text_line2)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bold_text_line2)!!.text =
                StringBuilder().append(ResourceUtils.getString(com.gartanex.future.marble.R.string.target_class))
                    .append(data.classDesc).toString()
        }

        // The time line has no visibility branch; it always shows the label followed by the
        // formatted range of activityTime.
        requireView().findViewById<TextView>(R.id.text_line1)!!.text =
            StringBuilder().append(ResourceUtils.getString(com.gartanex.future.marble.R.string.time_label))
                .append(DateUtils.formatTimeRange(data.activityTime)).toString()

        val address = data.address
        val regionName = data.regionName
        // Hidden only when both parts are missing; a missing part becomes an empty string, so
        // region "North" with a null address gives the label plus "North " with a trailing space.
        if (address.isNullOrEmpty() && regionName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_line2)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_line2)!!.apply {
                text = StringBuilder().append(ResourceUtils.getString(com.gartanex.future.marble.R.string.address_label))
                    .append(regionName ?: "").append(" ").append(address ?: "").toString()
                visibility = View.VISIBLE
            }
        }

        if (data.specialIntro.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_line3)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_line3)!!.apply {
                text = data.specialIntro
                visibility = View.VISIBLE
            }
        }

        // When the price is shown, only a value above zero is formatted; zero or a negative value
        // shows the free-price string.
        if (data.isShowPrice) {
            requireView().findViewById<TextView>(R.id.text_price)!!.visibility = View.VISIBLE
            if (data.price > 0) {
                requireView().findViewById<TextView>(R.id.text_price)!!.text =
                    PriceFormatter.formatPrice(PriceFormatter.INSTANCE, data.price, null, null, true, 0)
            } else {
                requireView().findViewById<TextView>(R.id.text_price)!!
                    .setText(com.gartanex.future.marble.R.string.all_future_price_free)
            }
        } else {
            requireView().findViewById<TextView>(R.id.text_price)!!.visibility = View.GONE
        }

        // The link shows when broadcasts is non-empty. Its text is linkButtonName when present,
        // otherwise the watch or activity string chosen by channel code, and any tap calls
        // gotoOutPage.
        if (data.broadcasts.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_link)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_link)!!.visibility = View.VISIBLE
            if(!data.linkButtonName.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.text_link)!!.text = data.linkButtonName
            }else{
                requireView().findViewById<TextView>(R.id.text_link)!!.text =
                    if (data.templateChannelCode == "onlineCourse") ResourceUtils.getString(
                        com.gartanex.future.marble.R.string.link_to_watch
                    ) else ResourceUtils.getString(com.gartanex.future.marble.R.string.link_to_activity)
            }
            requireView().findViewById<TextView>(R.id.text_link)!!.setOnClickListener { gotoOutPage() }

        }

        // The bottom area with the episode strip appears only for the onlineCourse channel with a
        // non-empty related list.
        if (data.templateChannelCode == "onlineCourse" && !data.simpleRelatedList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.bottom_area)!!.visibility = View.VISIBLE
            buildEpisodes()
        } else {
            requireView().findViewById<LinearLayout>(R.id.bottom_area)!!.visibility = View.GONE
        }

    }

    /**
     * Supplies the tag list view to the base class; the !! throws if the layout lacks rv_tags.
     */
    override fun rvTags(): RecyclerView {
        return requireView().findViewById(R.id.rv_tags)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every id looked up in this class with !! must exist in this layout, or the lookup throws.
     */
    override fun getLayoutId(): Int {
        return com.gartanex.future.marble.R.layout.all_future_parent_child_detail_header
    }
}
