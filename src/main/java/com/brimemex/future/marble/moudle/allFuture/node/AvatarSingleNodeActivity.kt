/*
 * Shows a node page for a figure or a site: a collapsing header with avatar, name, intro, poster
 * and tinted background, and a feed fragment below it. onCreate reads the type and id from the
 * intent and registers NodeViewModel observers for figures only. It then starts the matching load
 * and adds the feed once. parseArtist fills the header from a PersonInfo and hooks up the follow
 * button. updateFollowButton redraws that button and sets the activity result to the current
 * follow state, and ResultObserver turns the button back on after a follow request.
 */
package com.brimemex.future.marble.moudle.allFuture.node

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.transaction
import androidx.lifecycle.ViewModelProvider

import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.tag.CommonTag

import app.allfuture.common.paging.PersonInfo
import app.node.ArtistFollowClickListener
import app.node.ArtistObserver
import app.node.NodeFeedFragment
import app.node.NodeViewModel
import app.ui.partclick.PartClickListener
import app.util.ResourceUtils
import app.util6.CommonUtils

class AvatarSingleNodeActivity : FutureSupportActivity() {

    /**
     * Read in onCreate from the first extra. Only "figure" and "site" start a load.
     */
    lateinit var nodeType: String
    /**
     * -1 when the second extra is missing.
     */
    @JvmField var nodeId: Long = -1
    /**
     * The last artist given to parseArtist, kept for ResultObserver. It stays null until the first
     * parse.
     */
    private var artistObject: PersonInfo? = null
    lateinit var nodeViewModel: NodeViewModel

    override fun getContentViewID(): Int {
        return R.layout.activity_all_future_node_page_avatar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nodeType = intent.getStringExtra("intent_param_1")!!
        nodeId = intent.getLongExtra("intent_param_2", -1)

        nodeViewModel = ViewModelProvider(this)[NodeViewModel::class.java]
        // Only figure pages observe artist and follow results. A site page calls loadVenue but
        // registers no observer here.
        if (nodeType == "figure") {
            nodeViewModel.artistData.observe(this, ArtistObserver(this))
            nodeViewModel.followSuccessData.observe(this, ResultObserver(0, this))
            nodeViewModel.followErrorData.observe(this, ResultObserver(1, this))
        }

        when (nodeType) {
            "figure" -> nodeViewModel.loadArtist(nodeId)
            "site" -> nodeViewModel.loadVenue(nodeId)
        }

        // After recreation the fragment manager restores the feed itself, so checking the
        // container first stops a second feed being added.
        if (supportFragmentManager.findFragmentById(R.id.feed_content) == null) {
            val feedFragment = NodeFeedFragment.Companion.create(nodeType, nodeId, 0, CommonTag().createCardFeedConfig(), null)
            supportFragmentManager.transaction { this.add(R.id.feed_content, feedFragment) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The header switches at 60% of the scroll range. With a range of 500, an offset
                // of -300 or lower shows the black back icon and an opaque title. Offsets from
                // -299 to 0 show the white icon and a hidden title.
                val total = appBarLayout!!.getTotalScrollRange()

                if (Math.abs(verticalOffset) >= total * 0.6f){
                    findViewById<TopbarLayout>(R.id.topbar).getImg_left().setImageDrawable(
                        ResourceUtils.getDrawable(R.drawable.all_future_back_black)
                    );
                    findViewById<TopbarLayout>(R.id.topbar).getTv_mainTitle().setAlpha(1f);
                }else{
                    findViewById<TopbarLayout>(R.id.topbar).getImg_left().setImageDrawable(
                        ResourceUtils.getDrawable(R.drawable.all_future_back_white)
                    );
                    findViewById<TopbarLayout>(R.id.topbar).getTv_mainTitle().setAlpha(0f);
                }

            }

        })

        findViewById<TopbarLayout>(R.id.topbar).setOnTopbarClickListener(object : PartClickListener {
            override fun onLeftPartClick() {
                finish()
            }
        })
    }

    fun parseArtist(artistObject: PersonInfo) {
        this.artistObject = artistObject
        CommonUtils.getRequestManager(this)
            .loadDrawableFromPath(artistObject.cover.url)
            .into(findViewById<SelectableRoundedImageView>(R.id.im_head))

        findViewById<TextView>(R.id.tv_name).text = artistObject.name

        // An intro that is empty or null hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(artistObject.intro)) {
            findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_desc).text = artistObject.intro
        }
        findViewById<TopbarLayout>(R.id.topbar).setMainTitle(artistObject.name)
        // The title starts hidden, and the offset listener reveals it once the bar has scrolled
        // far enough.
        findViewById<TopbarLayout>(R.id.topbar).getTv_mainTitle().alpha = 0f
        if (artistObject.poster != null) {
            Glide.with(this).load(artistObject.poster.url).into(findViewById<ImageView>(R.id.poster))
        }
        // bgColor is hex with an optional 0x prefix, so "0x1A2B3C" is parsed as 1A2B3C. Alpha 178
        // of 255 (about 70%) is then applied, so the mask tints the header without fully covering
        // it.
        if (!TextUtils.isEmpty(artistObject.bgColor)) {
            val colorStr = if (artistObject.bgColor.startsWith("0x")) {
                artistObject.bgColor.substring(2)
            } else {
                artistObject.bgColor
            }
            findViewById<View>(R.id.background_mask).visibility = View.VISIBLE
            findViewById<View>(R.id.background_mask).setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    Integer.parseInt(
                        colorStr,
                        16
                    ), 178
                )
            )

        }
        updateFollowButton(artistObject)
        // A new click listener is attached every time artist data is parsed, bound to that artist
        // object.
        findViewById<TextView>(R.id.btn_follow).setOnClickListener(ArtistFollowClickListener(this, artistObject))
    }

    fun updateFollowButton(artist: PersonInfo) {
        // Each redraw also sets RESULT_OK with intent_param_result holding the follow state, so
        // the launching screen receives the latest state when this page closes.
        if (artist.isHasFollowed) {
            val intent = Intent()
            intent.putExtra("intent_param_result", true)
            setResult(Activity.RESULT_OK, intent)
            findViewById<TextView>(R.id.btn_follow).text = getString(R.string.already_follow)
            findViewById<TextView>(R.id.btn_follow).setBackgroundResource(R.drawable.all_future_bg_white_rect_24)
            findViewById<TextView>(R.id.btn_follow).setTextColor(ResourceUtils.getColor(R.color.white))
            findViewById<TextView>(R.id.btn_follow).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.all_future_follow_done,
                0,
                0,
                0
            )
        } else {
            val intent = Intent()
            intent.putExtra("intent_param_result", false)
            setResult(Activity.RESULT_OK, intent)
            findViewById<TextView>(R.id.btn_follow).text = getString(R.string.follow)
            findViewById<TextView>(R.id.btn_follow).setBackgroundResource(R.drawable.all_future_bg_white_solid_rect_24)
            // When not followed, the text and icon follow the poster: dark when a poster exists,
            // accent colour when none exists.
            if (artist.poster != null) {
                findViewById<TextView>(R.id.btn_follow).setTextColor(ResourceUtils.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.btn_follow).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.all_future_follow_add_black,
                    0,
                    0,
                    0
                )
            } else {
                findViewById<TextView>(R.id.btn_follow).setTextColor(ResourceUtils.getColor(R.color.color_3975f6))
                findViewById<TextView>(R.id.btn_follow).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.all_future_follow_add_green,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /** The views the Java listeners look up by id. */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /**
     * The follow request's answers (missing from the first commit; the venue page's is
     * unnamed.NodeFollowObserver): 0 saved, 1 failed, when the artist keeps the state before the tap.
     * Either way the follow button takes taps again.
     */
    class ResultObserver(private val branch: Int, private val activity: AvatarSingleNodeActivity) :
        androidx.lifecycle.Observer<app.user.bean.AttentionRelation> {
        override fun onChanged(value: app.user.bean.AttentionRelation?) {
            // A null value returns early, so the button's enabled state is left unchanged.
            if (value == null) return
            val artist = activity.artistObject
            if (branch == 1 && artist != null) {
                // relationType 1 sets isHasFollowed to false, and any other value sets it to true;
                // the button is then redrawn from that.
                artist.isHasFollowed = value.relationType != 1
                activity.updateFollowButton(artist)
            }
            // Runs for both branches, including a failure before any artist has been parsed.
            activity.findViewById<TextView>(R.id.btn_follow).isEnabled = true
        }
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context, type: String, nodeId: Long) {
            val intent = Intent(context, AvatarSingleNodeActivity::class.java)
            intent.putExtra("intent_param_1", type)
            intent.putExtra("intent_param_2", nodeId)
            context.startActivity(intent)
        }
    }
}
