/*
 * Binds a CommonTag channel into the page held by NodePageFragment: each emitted value is stored
 * on the fragment, then the header, background mask, counters, follow buttons, tab pager and
 * related-tag strip are filled from it. The observer builds the feed and circle fragments, picks
 * two or three tabs by node type, and hands the pager to the tab indicator. The listeners it
 * attaches to the pager, the tag list and the location LiveData are kept in fields, so a later
 * emission detaches the previous ones before adding new ones. Every step goes through
 * fragment.requireView(), so emissions must arrive while the fragment's view exists.
 */
package app.allfuture.channel.tag

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R.id
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView
import com.brimemex.future.marble.moudle.allFuture.common.myview.labeltext.LabelTextView
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import app.tag.CommonTag
import app.base.fragment.TabPagerAdapter
import app.city.location.LocationManager2
import app.node.NodeFeedFragment
import app.node.PlayerListFragment
import app.ui.share.BaseFragment
import app.util.ResourceUtils
import app.community.circle.page.CircleFeedFragment
import com.bumptech.glide.Glide

/**
 * Observes CommonTag values; the four nullable fields hold what this observer attached during the
 * last onChanged, so the next call can remove them.
 */
class ChannelHeaderObserver(val fragment: NodePageFragment) :
    Observer<CommonTag> {

    private var pageChangeListener: TabPageChangeListener? = null
    private var itemTouchListener: NodeItemClickListener? = null
    private var scrollListener: NodeScrollListener? = null
    private var nameObserver: NameObserver<Any>? = null

    override fun onChanged(commonTag: CommonTag) {
        // Stored first because the code below reads fragment.node back, including the non-null
        // assertion further down.
        fragment.node = commonTag

        // The same cover is loaded into the header avatar and the bottom avatar; with no cover URL
        // both keep the channel placeholder.
        Glide.with(fragment)
            .load(commonTag.cover?.url)
            .placeholder(R.drawable.future_general_avatar_channel)
            .centerCrop()
            .into(fragment.requireView().findViewById<CircleImageView>(id.im_head))

        Glide.with(fragment).load(commonTag.cover?.url)
            .placeholder(R.drawable.future_general_avatar_channel)
            .centerCrop().into(fragment.requireView().findViewById<CircleImageView>(id.bottom_avatar))

        // The header avatar only gets a click handler when a cover URL exists.
        commonTag.cover?.url?.let { url -> fragment.requireView().findViewById<CircleImageView>(id.im_head).setOnClickListener(TagClickListener(url,fragment)) }

        fragment.requireView().findViewById<LabelTextView>(id.tv_name).setTitle(commonTag.name)
        fragment.requireView().findViewById<LabelTextView>(id.tv_name).setListener(LabelClickListener(fragment))
        fragment.requireView().findViewById<TextView>(id.bottom_name).text = commonTag.name
        fragment.requireView().findViewById<TopbarLayout>(id.topbar).setMainTitle(commonTag.name)

        // The top bar title is set just above but made fully transparent here, so it starts
        // hidden.
        with(fragment.requireView().findViewById<TopbarLayout>(id.topbar)) {
            tv_mainTitle.alpha = 0f
        }
        commonTag.bgImage?.let { bgImg ->
            Glide.with(fragment).load(bgImg.url)
                .centerCrop()
                .into(fragment.requireView().findViewById<ImageView>(id.poster))
        }

        // Defaults used when bgColor is empty.
        var startColor = ResourceUtils.getColor2(R.color.black_translucent_30)
        var endColor = ResourceUtils.getColor2(R.color.black_translucent_80)
        // bgColor is read as hex, with a lowercase "0x" prefix stripped (the match is
        // case-sensitive), and its alpha is then replaced: 76 of 255 is about 30% and 204 is 80%,
        // matching the defaults. Example: "0x3366CC" becomes "3366CC", parsed to 0x3366CC, giving
        // start 0x4C3366CC and end 0xCC3366CC.
        if (!TextUtils.isEmpty(commonTag.bgColor)) {
            val color2Parse =
                if (commonTag.bgColor.startsWith("0x", false)) {
                    commonTag.bgColor.substring(2)
                } else {
                    commonTag.bgColor
                }
            val parseColor2 = color2Parse.toInt(16)
            startColor = ColorUtils.setAlphaComponent(parseColor2, 76)
            endColor = ColorUtils.setAlphaComponent(parseColor2, 204)
        }

        // The mask is only shown and tinted when there is a background image. Without one, it is
        // hidden.
        if (commonTag.bgImage != null) {
            fragment.requireView().findViewById<View>(id.background_mask).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(id.background_mask).background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                colors = intArrayOf(startColor, endColor)
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
        } else {
            fragment.requireView().findViewById<View>(id.background_mask).visibility = View.GONE
        }

        // The header and the bottom bar show the same two counts; formatCount gets true for the
        // follow count and false for the discussion count.
        fragment.requireView().findViewById<TextView>(id.follow_num).text =
            "${fragment.formatCount(commonTag.focusNum, true)}关注"
        fragment.requireView().findViewById<TextView>(id.discuss_num).text =
            "${fragment.formatCount(commonTag.discussNum, false)}讨论"

        fragment.requireView().findViewById<TextView>(id.bottom_follow_num).text =
            "${fragment.formatCount(commonTag.focusNum, true)}关注"
        fragment.requireView().findViewById<TextView>(id.bottom_discuss_num).text =
            "${fragment.formatCount(commonTag.discussNum, false)}讨论"
        // Both follow buttons share the fragment's single click listener.
        fragment.updateFollowButton(commonTag)
        fragment.requireView().findViewById<TextView>(id.btn_follow).setOnClickListener(fragment.followClickListener)
        fragment.requireView().findViewById<FollowButton>(id.btn_follow_bottom).setOnClickListener(fragment.followClickListener)
        // Non-null here because it was assigned from commonTag at the top of this method.
        val node = fragment.node!!
        // Only region-type nodes pass the selected location id; any other node passes 0. The
        // circle feed below uses the same rule.
        fragment.feedFragment = NodeFeedFragment.Companion.create(
            node.module,
            node.commonTagId,
            if (node.isRegionType()) fragment.selectedLocation.id else 0,
            node.createCardFeedConfig(),
            fragment
        )

        val tagIds = listOf(node.commonTagId)
        val circleRegionId = if (node.isRegionType()) fragment.selectedLocation.id else 0
        // The circle feed is filtered to this one tag id.
        fragment.circleFragment = CircleFeedFragment().apply {
            url = "api/m/future/social/circle/v1/n/feed"
            tags = tagIds
            regionId = circleRegionId
        }
        // Titles, tabNames and fragments are parallel lists, so index i in each describes the same
        // tab: two tabs by default, three for team nodes with the player list in the middle.
        var fragments = arrayListOf<BaseFragment>(
            fragment.feedFragment,
            fragment.circleFragment
        )

        var titles = arrayListOf(
            app.util.ResourceUtils.getString(R.string.allfuture_activity),
            app.util.ResourceUtils.getString(R.string.allfuture_circle)
        )
        fragment.tabNames = arrayListOf("activity", "circle")
        if (node.isTeamOrNot()) {
            titles = arrayListOf(
                app.util.ResourceUtils.getString(R.string.allfuture_match_activity),
                app.util.ResourceUtils.getString(R.string.team_player),
                app.util.ResourceUtils.getString(R.string.allfuture_circle)
            )
            fragment.tabNames = arrayListOf("activity","teamplayer","circle")
            fragments = arrayListOf(
                fragment.feedFragment,
                PlayerListFragment().apply { nodeId = node.moduleId },
                fragment.circleFragment
            )
        }

        fragment.requireView().findViewById<ViewPager>(id.vp_content).adapter =
            TabPagerAdapter(fragment.childFragmentManager, fragments, titles.toTypedArray())
        // A limit of 2 keeps two pages on each side of the current one alive, which covers every
        // tab when there are three.
        fragment.requireView().findViewById<ViewPager>(id.vp_content).offscreenPageLimit = 2
        fragment.requireView().findViewById<XTabLayout>(id.tab_indicator).setupWithViewPager(fragment.requireView().findViewById<ViewPager>(id.vp_content))

        // The previous page listener is removed before a new one is built over the current
        // fragments list, so repeated emissions leave one listener from this observer.
        pageChangeListener?.let { fragment.requireView().findViewById<ViewPager>(id.vp_content).removeOnPageChangeListener(it) }
        pageChangeListener = TabPageChangeListener(
            fragment,
            fragments
        )
        fragment.requireView().findViewById<ViewPager>(id.vp_content).addOnPageChangeListener(
            pageChangeListener!!
        )
        // Any positive curTab selects the last tab, which is the circle tab in both layouts;
        // otherwise the first. For a team node with curTab 1 the pager opens at index 2, not on
        // the player list.
        fragment.requireView().findViewById<ViewPager>(id.vp_content).currentItem = if (fragment.curTab > 0) (fragments.size - 1) else 0
        fragment.requireView().findViewById<XTabLayout>(id.tab_indicator).setTabClicklistener(TabSelectListener(fragment))

        // Official channels hide the post-activity button.
        if (commonTag.isOfficialChannel()) {
            with(fragment.requireView().findViewById<ImageView>(id.btn_post_activity)) {
                visibility = View.GONE
            }
        }

        // The related tags are kept on the fragment and shown in a horizontal strip; the list is
        // asserted non-null when handed to the adapter.
        fragment.items = commonTag.relatedCommonTag
        fragment.requireView()
            .findViewById<RecyclerView>(id.rv_tags).adapter = RelatedTagAdapter(fragment.items!!)
        fragment.requireView().findViewById<RecyclerView>(id.rv_tags).layoutManager =
            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Old touch and scroll listeners are detached first, so each emission leaves one of each
        // on the list.
        itemTouchListener?.let { fragment.requireView().findViewById<RecyclerView>(id.rv_tags).removeOnItemTouchListener(it) }
        scrollListener?.let { fragment.requireView().findViewById<RecyclerView>(id.rv_tags).removeOnScrollListener(it) }
        itemTouchListener = NodeItemClickListener(fragment)
        scrollListener = NodeScrollListener(fragment)
        fragment.requireView().findViewById<RecyclerView>(id.rv_tags).addOnItemTouchListener(itemTouchListener!!)
        fragment.requireView().findViewById<RecyclerView>(id.rv_tags).addOnScrollListener(scrollListener!!)
        // The location observer is always detached and cleared; it is recreated only for
        // region-type nodes, which also start location updates and observe with the fragment as
        // lifecycle owner.
        nameObserver?.let { LocationManager2.getInstance().locationLiveData.removeObserver(it) }
        nameObserver = null
        if (node.isRegionType()) {
            LocationManager2.getInstance().startLocation()
            nameObserver = NameObserver<Any>(this)
            LocationManager2.getInstance()
                .locationLiveData.observe(fragment, nameObserver!!)
        }
    }


}
