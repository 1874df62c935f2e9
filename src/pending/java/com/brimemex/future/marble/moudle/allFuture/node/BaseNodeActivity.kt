/*
 * Generic base for node screens parameterised by a BaseCard subtype. Subclasses supply the top
 * bar, app bar, follow button and venue, and receive onVenueLoaded. onCreate reads the type and id
 * extras, observes and loads venue or artist data depending on the type, watches follow results,
 * and adds NodeFeedFragment into feed_content. initView ties the top bar's back icon and title
 * visibility to how far the app bar has collapsed.
 */
package com.brimemex.future.marble.moudle.allFuture.node

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.google.android.material.appbar.AppBarLayout
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig
import app.ui.partclick.PartClickListener
import app.util.ResourceUtils
import app.allfuture.common.paging.BaseCard
import app.node.NodeFeedFragment
import app.node.NodeInfoObserver
import app.node.NodeResultObserver
import app.node.NodeViewModel
import app.util6.CommonUtils

/**
 * T is the card type that getVenue returns and onVenueLoaded receives.
 */
abstract class BaseNodeActivity<T : BaseCard>: FutureSupportActivity() {
    lateinit var nodeType: String
    var nodeId:Long = -1
    lateinit var nodeViewModel:NodeViewModel

    abstract fun getVenue():T

    // 关注按钮
    abstract fun getFollowButton():TextView

    /**
     * Accepts any BaseCard rather than T. getFollowButton() is called at every step, so it must
     * return the same view each time.
     */
    fun updateFollowState(venueObject:BaseCard) {
        if (venueObject.isHasFollowed) {
            getFollowButton().text = getString(R.string.already_follow)
            getFollowButton().setBackgroundResource(R.drawable.all_future_bg_white_rect_24)
            getFollowButton().setTextColor(ResourceUtils.getColor2(R.color.white))
            getFollowButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_follow_done, 0, 0, 0)
        } else {
            getFollowButton().text = getString(R.string.follow)
            getFollowButton().setBackgroundResource(R.drawable.all_future_bg_white_solid_rect_24)
             // For an unfollowed card, a poster selects color_333333 text and the black add icon;
             // no poster selects color_3975f6 and the green add icon.
             if (venueObject.poster!=null) {
                getFollowButton().setTextColor(ResourceUtils.getColor2(R.color.color_333333))
                getFollowButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_follow_add_black, 0, 0, 0)
            }
            else {
                getFollowButton().setTextColor(ResourceUtils.getColor2(R.color.color_3975f6))
                getFollowButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_follow_add_green, 0, 0, 0)
            }
        }
    }
    //抽象控件
    abstract fun getTopbar(): TopbarLayout
    abstract fun getAppBarLayout():AppBarLayout
    /**
     * Receives the loaded card of type T.
     */
    abstract fun onVenueLoaded(venue: T)

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setLightSystemBars(window)
        getAppBarLayout().addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val total = appBarLayout.totalScrollRange
                val offset = Math.abs(verticalOffset)
                // Same 60% threshold as a worked case: with a range of 200, an offset of 120 shows
                // the title and the black back icon.
                if (offset >= 0.6f * total) {
                    getTopbar().img_left.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_black))
                    getTopbar().tv_mainTitle.setAlpha(1f)
                } else {
                    getTopbar().img_left.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_white))
                    getTopbar().tv_mainTitle.setAlpha(0f)
                }
            }
        })
        getTopbar().setOnTopbarClickListener(object :PartClickListener{
            override fun onLeftPartClick() {

            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nodeType=intent.getStringExtra("intent_param_1")!!
        nodeId = intent.getLongExtra("intent_param_2", -1L)
        nodeViewModel = ViewModelProvider(this)[NodeViewModel::class.java]
        // "site" observes venueData with NodeInfoObserver and "figure" observes artistData with
        // NodeResultObserver; other types observe neither.
        when (nodeType) {
            "site" -> {
                nodeViewModel.venueData.observe(this, NodeInfoObserver(this))
            }
            "figure" -> {
                nodeViewModel.artistData.observe(this, NodeResultObserver(this))
            }
        }
        // Success and error share one observer class, told apart by 0 and 1.
        nodeViewModel.followSuccessData.observe(this, FollowResultObserver(0, this))
        nodeViewModel.followErrorData.observe(this, FollowResultObserver(1, this))

        // The load matches the observer registered above, so each type fills the LiveData it
        // listens to.
        when (nodeType) {
            "site" -> {
                nodeViewModel.loadVenue(nodeId!!)
            }
            "figure" -> {
                nodeViewModel.loadArtist(nodeId!!)
            }
        }


        //初始化FeedFragment
        val feedFragment = NodeFeedFragment.create(nodeType, nodeId!!, cardFeedConfig = CardFeedConfig())
        supportFragmentManager.beginTransaction().add(R.id.feed_content, feedFragment).commit()
    }
}
