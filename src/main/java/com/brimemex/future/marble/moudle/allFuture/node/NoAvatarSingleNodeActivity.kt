/*
 * Shows one node page, either a "site" or a "figure", with a collapsing header, a follow button
 * and a feed fragment below it. start() puts the type and id into the extras that onCreate reads
 * back. onCreate registers LiveData observers on NodeViewModel, loads the venue when the type is
 * "site", and adds NodeFeedFragment into feed_content. parseVenue fills the header from an
 * ActivityPlace and then calls updateFollowState. Both methods, and the follow click listener, are
 * handed this activity, so code outside it can drive the header and the button.
 */
package com.brimemex.future.marble.moudle.allFuture.node

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.google.android.material.appbar.AppBarLayout
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.tag.CommonTag
import app.ui.partclick.PartClickListener
import app.util.ResourceUtils
import app.allfuture.common.paging.ActivityPlace
import app.allfuture.common.paging.BaseCard
import app.node.NodeFeedFragment
import app.node.NodeViewModel
import app.node.EmptyObserver
import app.node.VenueObserver
import app.node.VenueFollowClickListener
import app.util6.CommonUtils
import unnamed.NodeFollowObserver

class NoAvatarSingleNodeActivity: FutureSupportActivity() {

    companion object {
        /**
         * The extra keys must match the ones onCreate reads; a type other than "site" or "figure"
         * registers no venue or artist observer.
         */
        fun start(context: Context, type:String, id: Long){
            val intent = Intent(context, NoAvatarSingleNodeActivity::class.java)
            intent.putExtra("intent_param_1", type)
            intent.putExtra("intent_param_2", id)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate; the `!!` there throws if the type extra is missing.
     */
    lateinit var nodeType: String
    /**
     * Stays -1 when no id extra was passed.
     */
    @JvmField var nodeId:Long = -1
    lateinit var nodeViewModel: NodeViewModel

    /**
     * Null until parseVenue has stored a venue.
     */
    @JvmField var venueObject: ActivityPlace? = null

    /** The views the Java listeners look up by id. */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    override fun getContentViewID() = R.layout.activity_all_future_node_page_no_avatar

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setLightStatusBar(window)
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is zero when expanded and negative while collapsing, so abs gives
                // the distance scrolled; e.g. totalScrollRange 200 and offset 120 reaches 0.6 ×
                // 200 = 120, which switches to the black back icon with a visible title, while 119
                // keeps the white icon with the title hidden.
                val total = appBarLayout.totalScrollRange
                val offset = Math.abs(verticalOffset)
                if (offset >= 0.6f * total) {
                    findViewById<TopbarLayout>(R.id.topbar).img_left.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_black))
                    findViewById<TopbarLayout>(R.id.topbar).tv_mainTitle.alpha = 1f
                } else {
                    findViewById<TopbarLayout>(R.id.topbar).img_left.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_white))
                    findViewById<TopbarLayout>(R.id.topbar).tv_mainTitle.alpha = 0f
                }
            }
        })
        // A tap on the left part closes the screen.
        findViewById<TopbarLayout>(R.id.topbar).setOnTopbarClickListener(object :PartClickListener{
            override fun onLeftPartClick() {
                finish()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nodeType=intent.getStringExtra("intent_param_1")!!
        nodeId = intent.getLongExtra("intent_param_2", -1L)
        // ViewModelProvider(this) hands back the same NodeViewModel for this activity across
        // configuration changes.
        nodeViewModel=ViewModelProvider(this)[NodeViewModel::class.java]
        when (nodeType) {
            "site" -> {
                nodeViewModel.venueData.observe(this, VenueObserver(this))
            }
            "figure" -> {
                nodeViewModel.artistData.observe(this, EmptyObserver.INSTANCE)
            }
        }
        // One observer class serves both outcomes, with 0 marking success and 1 marking error.
        nodeViewModel.followSuccessData.observe(this, NodeFollowObserver(0, this))
        nodeViewModel.followErrorData.observe(this, NodeFollowObserver(1, this))

        // Only "site" starts a load here; the other types wait for data from elsewhere.
        when (nodeType) {
            "site" -> {
                nodeViewModel.loadVenue(nodeId)
            }
        }

        //初始化FeedFragment
        val feedFragment = NodeFeedFragment.Companion.create(nodeType, nodeId, 0, CommonTag().createCardFeedConfig(), null)
        // After recreation the fragment manager restores the earlier fragment, so the add happens
        // only on a first start; without the check the feed would appear twice.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.feed_content, feedFragment).commit()
    }

    /**
     * Both branches set RESULT_OK with "intent_param_result" holding the current follow state, so
     * the caller receives the latest value whenever this screen finishes.
     */
    fun updateFollowState(venue:BaseCard){
        if (venue.isHasFollowed) {
            val intent = Intent()
            intent.putExtra("intent_param_result", true)
            setResult(RESULT_OK, intent)
            findViewById<TextView>(R.id.btn_follow).text = getString(R.string.already_follow)
            findViewById<TextView>(R.id.btn_follow).setBackgroundResource(R.drawable.all_future_bg_white_rect_24)
            findViewById<TextView>(R.id.btn_follow).setTextColor(ResourceUtils.getColor2(R.color.white))
            findViewById<TextView>(R.id.btn_follow).setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_follow_done, 0, 0, 0)
        } else {
            val intent = Intent()
            intent.putExtra("intent_param_result", false)
            setResult(RESULT_OK, intent)
            findViewById<TextView>(R.id.btn_follow).text = getString(R.string.follow)
            findViewById<TextView>(R.id.btn_follow).setBackgroundResource(R.drawable.all_future_bg_white_solid_rect_24)
            // When the venue has a poster, the unfollowed button gets color_333333 text and the
            // black add icon; otherwise it gets color_3975f6 text and the green add icon.
            if (venue.poster!=null) {
                findViewById<TextView>(R.id.btn_follow).setTextColor(ResourceUtils.getColor2(R.color.color_333333))
                findViewById<TextView>(R.id.btn_follow).setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_follow_add_black, 0, 0, 0)
            }
            else {
                findViewById<TextView>(R.id.btn_follow).setTextColor(ResourceUtils.getColor2(R.color.color_3975f6))
                findViewById<TextView>(R.id.btn_follow).setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_follow_add_green, 0, 0, 0)
            }
        }
    }

    fun parseVenue(venue:ActivityPlace){
        venueObject = venue
        //姓名标签
        findViewById<TextView>(R.id.tv_name).text = venue.name
        // A null or empty address hides the description line.
        if (TextUtils.isEmpty(venue.address)) {
            findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_desc).text = venue.address
        }
        //标题
        findViewById<TopbarLayout>(R.id.topbar).setMainTitle(venue.name)
        // The title starts hidden to match the expanded header; the offset listener shows it once
        // 60% of the range is scrolled.
        findViewById<TopbarLayout>(R.id.topbar).tv_mainTitle.alpha = 0f
        //海报
        if (venue.poster!=null)
            Glide.with(this).load(venue.poster!!.url).into(findViewById<ImageView>(R.id.poster))

        // An optional "0x" prefix is stripped and the rest is read as hex, e.g. "0xFF3366" →
        // 0xFF3366; the alpha is then set to (255 × 0.7).toInt() = 178, giving 0xB2FF3366. Non-hex
        // text, or an eight-digit value above 7FFFFFFF, makes toInt throw NumberFormatException.
        // An empty bgColor leaves the mask's visibility unchanged.
        if (!TextUtils.isEmpty(venue.bgColor)) {
            var colorStr = venue!!.bgColor
            colorStr = if (colorStr!!.startsWith("0x")) {
                colorStr.substring(2)
            } else {
                colorStr
            }
            var bgColor = colorStr.toInt(16)
            bgColor = ColorUtils.setAlphaComponent(bgColor, (255 * 0.7).toInt())
            findViewById<View>(R.id.background_mask).visibility = View.VISIBLE
            findViewById<View>(R.id.background_mask).setBackgroundColor(bgColor)
        }

        // The button is styled before the listener that holds this venue is attached.
        updateFollowState(venue)
        findViewById<TextView>(R.id.btn_follow).setOnClickListener(VenueFollowClickListener(this, venue))
    }

}
