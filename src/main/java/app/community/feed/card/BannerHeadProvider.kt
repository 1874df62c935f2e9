/*
 * Claims a feed entry only when it is a FeedHome that has at least one banner or one entrance
 * item, and shows it as the community recommend head: a banner pager above a horizontal list of
 * hot circles, hiding whichever part has no data. Each bind stores the bound FeedHome in the
 * single item field. trackBannerEvent, the companion accessor itemOf and the listener objects
 * built with this all read that field, so they need a bind to have run first. Banner exposure is
 * reported once per bind for index 0, and page changes and page clicks go to listeners that hold
 * the provider.
 */
package app.community.feed.card

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.param.ParamMap
import app.city.location.LocationManager2 as LocationManager
import app.community.circle.adapter.HotCircleAdapter
import app.feed.adapter.DelegateListHost
import app.util3.Utils.createAnalysis
import app.future.view.EdgeSpacingDecoration
import app.page.Analytics
import app.page.JsonPair
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import app.util6.inflateView
import app.util6.setItemClickListener
import app.util6.setVisibleOrGone
import com.gartanex.future.marble.R as AppR
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R
import app.social.feed.model.FeedHome
import app.social.feed.model.FeedModel
import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

/**
 * 社区推荐头部：广告条与热门圈子
 */
class BannerHeadProvider(val position: String?) : RecyclerBaseAdapter<Any>() {


    //item 保留状态便于其它调用使用
    private lateinit var item: FeedHome

    /**
     * Because item is lateinit, itemOf throws UninitializedPropertyAccessException if it is called
     * before the first onBindViewHolder.
     */
    companion object {
        /** The head this provider bound last, as its Java listeners read it. */
        @JvmStatic
        fun itemOf(provider: BannerHeadProvider) = provider.item
    }

    override fun isForViewType(items: Any, position: Int): Boolean {
        // A null entry fails the FeedHome check and returns false, but an element that is not a
        // FeedModel makes the cast throw. For example, a FeedHome with empty banners and null
        // entranceItems is not claimed.
        val feedModel = (items as List<*>)[position] as FeedModel?
        return if (feedModel is FeedHome) {
            if (feedModel.banners.isNullOrEmpty() && feedModel.entranceItems.isNullOrEmpty()) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // onBindViewHolder only fills a BaseViewHolder, so this holder type is what lets binding
        // happen.
        return BaseViewHolder(parent.inflateView(AppR.layout.card_community_recommend_head, false))
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The bound head is kept in item, which trackBannerEvent and the listeners read.
        item = (items as List<*>)[position] as FeedHome
        // Item is assigned before this check, so a holder of another type still changes what the
        // listeners and trackBannerEvent read.
        if (holder is BaseViewHolder) {
            if (!item.banners.isNullOrEmpty()) {
                holder.itemView.findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.banner_view_pager)!!
                    .setVisibleOrGone(true)
                holder.itemView.findViewById<IndicatorView>(R.id.banner_indicator)!!
                    .setVisibleOrGone(true)
                // All settings are applied to the pager before create() receives the banner list.
                // With looping off, auto play does not wrap past the last page.
                holder.itemView.findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.banner_view_pager)!!.apply {
                    setCanLoop(false)
                    setAutoPlay(true)
                    setScrollDuration(500)
                    setHolderCreator(BannerViewHolderFactory.INSTANCE)
                    setIndicatorStyle(4)
                    setIndicatorSlideMode(0)
                    setIndicatorGravity(4)
                    setIndicatorSliderGap(ResourceUtils.dpToPxRounded(4f))
                    setIndicatorSliderWidth(ResourceUtils.dpToPxRounded(4f), ResourceUtils.dpToPxRounded(10f))
                    setIndicatorSliderColor(
                        ResourceUtils.getColor(AppR.color.white_translucent_40),
                        ResourceUtils.getColor(AppR.color.white)
                    )
                }.create(item.banners)
                // The listener gets the provider rather than this head. Because item is one field
                // per provider, it sees whichever head was bound most recently.
                holder.itemView.findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.banner_view_pager)!!
                    .setOnPageChangeListener(BannerPageChangeListener(this))
                // This runs on every bind, so a head that is scrolled back into view reports index
                // 0 as shown again.
                trackBannerEvent("show", 0)//展示
                holder.itemView.findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.banner_view_pager)!!
                    .setOnPageClickListener(BannerPageClickListener(this))
            } else {
                holder.itemView.findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.banner_view_pager)!!
                    .setVisibleOrGone(false)
                holder.itemView.findViewById<IndicatorView>(R.id.banner_indicator)!!
                    .setVisibleOrGone(false)
            }

            if (!item.entranceItems.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_hot_circle_label)!!.setVisibleOrGone(true)
                holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.setVisibleOrGone(true)
                // Each bind with entrance items creates a new host and a new HotCircleAdapter and
                // places the entrance list in the host.
                val hotCircleAdapter = DelegateListHost<List<*>>()
                hotCircleAdapter.addDelegate(HotCircleAdapter(0, 1) as RecyclerBaseAdapter<List<*>>)
                hotCircleAdapter.items = item.entranceItems
                holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.adapter = hotCircleAdapter
                // Views are reused, so adding the decoration on every bind would stack the
                // spacing; a third bind would otherwise leave three decorations.
                if (holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.itemDecorationCount == 0) {
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.addItemDecoration(
                        EdgeSpacingDecoration(
                            ResourceUtils.dpToPxInt(16f), ResourceUtils.dpToPxInt(16f), ResourceUtils.dpToPxInt(8f)
                        )
                    )
                }
                // The handler gets both the provider and the adapter created on this bind.
                holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!
                    .setItemClickListener(EntranceClickHandler(this, hotCircleAdapter))
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_hot_circle_label)!!.setVisibleOrGone(false)
                holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.setVisibleOrGone(false)
            }
        }

    }

    /**
     * 上报广告条埋点事件
     */
    fun trackBannerEvent(type: String, position: Int) {
        // Position indexes item.banners, so banners must be non-null and the index must be in
        // range, or the lookup throws. The "position" pair uses this.position, the constructor
        // string, which may be null, and not the banner index.
        val params = arrayOf(
            JsonPair("bannerID", item.banners[position].id.toString()),
            JsonPair("location", LocationManager.getInstance().selectedLocation.name),
            JsonPair("position", this.position),
            JsonPair("like", "big_banner")
        )
        if ("banner".isNotEmpty()) {
            // The event is created under "banner" with type as the action, such as "show" from
            // onBindViewHolder.
            val analysis = createAnalysis("banner", type)
            if (params.isNotEmpty()) {
                // All four pairs are copied into one ParamMap, and that map is attached to the
                // event before it is reported.
                val paramMap = ParamMap()
                for (param in params) {
                    paramMap.put(param.key, param.value)
                }
                analysis.setParam(paramMap)
            }
            Analytics.AnalysisReporter.report(analysis)
        }
    }
}
