/*
 * Fills the header of an activity detail page from one FeedItem: media gallery with a position
 * counter, title, leaderboard, target age, time, address, special intro, price, a broadcast link
 * and related tags. The FeedItem either comes through newInstance or is fetched by activityId
 * through DetailHeaderViewModel, whose LiveData initData observes. initView and each new emission
 * both go through renderHeader, which fills every view from headerData, hides those whose field is
 * empty, and hands the gallery to initTopVP and the tags to initTag.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.ActionSheetDialog
import com.brimemex.future.marble.moudle.allFuture.common.h5.CommonH5Activity
import com.brimemex.future.marble.moudle.allFuture.common.myview.dynamicviewpager.DynamicHeightViewPager
import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView

import d.a.a.a.d.b.e
import d.a.a.a.d.b.g
import d.b.a.a.a.a.e.h.b0
import d.b.a.a.a.a.e.s.i
import d.b.a.a.a.a.e.s.k
import d.b.a.a.d.e.a
import d.b.a.a.d.e.g.b

import r0.o.g0
import r0.o.w

class ParentChildHeaderFragment : a() {

    /**
     * Set only through newInstance; initData passes it to getHeaderInfo when no header was
     * supplied.
     */
    private var activityId: Long by d.b.a.a.d.e.g.a()
    /**
     * Null until supplied by newInstance or by a LiveData emission; renderHeader draws nothing
     * while it is null, and the helpers it calls assume it is set.
     */
    private var headerData: FeedItem? by b()

    /**
     * Created lazily, so the view model is obtained on its first access in initData.
     */
    private val detailHeaderViewModel: DetailHeaderViewModel by lazy {
        g0(this).a(DetailHeaderViewModel::class.java)
    }

    companion object{
        /**
         * Passing a null headerData makes initData request the header by activityId instead of
         * drawing straight away.
         */
        fun newInstance(activityId: Long, headerData: FeedItem?): ParentChildHeaderFragment {
            return ParentChildHeaderFragment().apply {
                this.activityId = activityId
                this.headerData = headerData
            }
        }
    }

    /**
     * Opens the broadcast page: with exactly one broadcast its URL opens directly, otherwise an
     * action sheet lists every broadcast plus a cancel entry. Only reached from the link click set
     * up in renderHeader, which requires a non-empty list.
     */
    private fun gotoOutPage(){
        headerData!!.run {
            if(broadcasts.size == 1){
                CommonH5Activity.b(requireContext(), broadcasts[0].broadcastUrl)
            }else{
                ActionSheetDialog.q(broadcasts,b0(e.l(R.string.cancel))).apply {
                    this.p = object : ActionSheetDialog.c {
                        override fun onAction(action: Int, index: Int) {
                            if(action == 0){
                                CommonH5Activity.b(this@ParentChildHeaderFragment.requireContext(), headerData!!.broadcasts[index].broadcastUrl)
                            }
                        }
                    }
                }.m(parentFragmentManager,"")

            }
        }
    }


    /**
     * Fills the horizontal tag row from relatedCommonTag; renderHeader calls it only when that
     * list is non-empty.
     */
    private fun initTag() {
        val tagAdapter = NodeTagDarkAdapter(headerData!!.relatedCommonTag)
        requireView().findViewById<RecyclerView>(R.id.rv_tags).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_tags).adapter = tagAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_tags).addOnItemTouchListener(object : d.b.a.a.a.a.e.g.a.a.k.a() {
            override fun onItemClick(adapter: d.b.a.a.a.a.e.g.a.a.c<*, *>?, view: View, position: Int) {
                // The tapped position indexes the same list given to the adapter, so position 2
                // opens the tag with relatedCommonTag[2].id.
                ChannelNodeActivity.a(requireContext(), headerData!!.relatedCommonTag!![position].id, 0)
            }
        })
    }

    /**
     * Sets up the cover gallery with one page per media element, the counter starting at "1/size"
     * and updated on every page change.
     */
    private fun initTopVP(){
        headerData!!.run {
            media?.apply {
                requireView().findViewById<TextView>(R.id.media_counter).text = "1/"+size
            }
        }
        // Each TopDVPBigImageItem holds one page view, built once here and reused by the pager
        // callbacks below.
        val pagerList = headerData?.run { media?.map { TopDVPBigImageItem(requireContext(),it) } }
        // A null or empty media list leaves the gallery without an adapter.
        if(pagerList.isNullOrEmpty()) return
        requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery).adapter = object:r0.a0.a.a(){

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page view itself is returned as the key, which isViewFromObject then matches
                // by equality.
                val view = pagerList[position].itemView
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                pagerList[position].removeFromParent(container)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return pagerList.size
            }
        }
        requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery).c(pagerList)
        requireView().findViewById<DynamicHeightViewPager>(R.id.cover_gallery).addOnPageChangeListener(object : ViewPager.j{
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            override fun onPageSelected(position: Int) {
                // position is zero-based, so selecting the third of 5 items shows "3/5".
                requireView().findViewById<TextView>(R.id.media_counter).text = StringBuilder().append(position+1).append('/').append(headerData!!.media!!.size).toString()
            }

        })
    }

    private fun renderHeader(){
        if (headerData==null)return
        //先处理media的图片
        initTopVP()
        requireView().findViewById<TextView>(R.id.title).text = headerData?.title
        //判断是否有排行榜
        if (headerData?.board == null) {
            requireView().findViewById<ViewGroup>(R.id.board_view).visibility = View.GONE
        }else{
            requireView().findViewById<LeaderboardView>(R.id.board_view).bindData(headerData!!.board!!)
        }
        //判断是否有目标年龄
        if (headerData?.ageDesc.isNullOrEmpty()) {
            // Each optional line below follows the same pattern: hidden when its field is null or
            // empty, otherwise label plus value.
            requireView().findViewById<TextView>(R.id.bold_text_line1).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.bold_text_line1).text = StringBuilder()
                .append(e.l(R.string.target_age))
                .append(headerData!!.ageDesc).toString()
        }
        // The time line has no hide branch, so it is filled for every header.
        requireView().findViewById<TextView>(R.id.text_line1).text = StringBuilder()
            .append(e.l(R.string.time_label))
            .append(k.r(headerData!!.activityTime).a())
            .toString()


        //判断是否有地址
        if (headerData?.address.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_line2).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.text_line2).text = StringBuilder()
                .append(e.l(R.string.address_label))
                .append(headerData?.address).toString()
        }

        //判断是否有特别介绍
        if (headerData?.specialIntro.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_line3).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.text_line3).text = headerData?.specialIntro
        }

        //判断是否显示价格
        if (headerData!!.isShowPrice) {
            if (headerData?.price!! >0) {
                requireView().findViewById<TextView>(R.id.text_price)!!.apply {

                    // The price is formatted and inserted into the all_future_price string, whose
                    // length drives every span range below.
                    val priceStr = e.l(R.string.all_future_price).format(g.i(headerData?.price!!))
                    val spannableStringBuilder =SpannableStringBuilder(priceStr)
                    // Span ranges split the formatted string by position: red and bold cover all
                    // but the last character, which is styled apart as a suffix.
                    spannableStringBuilder.setSpan(
                            ForegroundColorSpan(e.g(R.color.color_FF4555)), 0, priceStr.length -1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // For a 5-character string, index 0 gets 14dp, indices 1 to 3 get 18dp and
                    // index 4 gets 12dp; the true flag makes the sizes dip rather than pixels.
                    spannableStringBuilder.setSpan(
                            AbsoluteSizeSpan(14, true), 0, 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(
                            AbsoluteSizeSpan(18, true), 1, priceStr.length -1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(
                            AbsoluteSizeSpan(12, true), priceStr.length - 1, priceStr.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(
                            ForegroundColorSpan(e.g(R.color.color_999999)), priceStr.length - 1, priceStr.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(i(0), priceStr.length - 1, priceStr.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, priceStr.length - 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text = spannableStringBuilder
                }
            } else {
                    requireView().findViewById<TextView>(R.id.text_price).text = e.l(R.string.all_future_price_free)
            }
        } else {
            requireView().findViewById<TextView>(R.id.text_price).visibility = View.GONE
        }

        //判断是否有链接
        if (headerData?.broadcasts.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_link).visibility = View.GONE
        }else{
            // The click is attached only when broadcasts is non-empty, which gotoOutPage relies on
            // for broadcasts[0].
            requireView().findViewById<TextView>(R.id.text_link).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    gotoOutPage()
                }
            })
        }

        //判断是否有tag
        if (headerData?.relatedCommonTag.isNullOrEmpty()) {
            requireView().findViewById<ViewGroup>(R.id.rv_tags).visibility = View.GONE
        } else {
            initTag()
        }
    }
    /**
     * A header passed to newInstance skips the fetch. The LiveData is observed either way, and
     * each new emission replaces headerData and redraws the whole header.
     */
    override fun initData(view: View, savedInstanceState: Bundle) {
        if (headerData==null){
            // Only fetches when newInstance supplied no header; the result arrives through
            // headerInfoLiveData below.
            detailHeaderViewModel.getHeaderInfo(activityId)
        }
        detailHeaderViewModel.headerInfoLiveData.e(viewLifecycleOwner,object :w<FeedItem>{
            override fun onChanged(data: FeedItem?) {
                // A replayed value already drawn by initView is not drawn again.
                if (data == headerData) return
                // headerData is replaced before renderHeader so the helpers and click handlers
                // read the new item.
                headerData = data
                renderHeader()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle) {
        // Draws whatever header newInstance supplied; with none, renderHeader returns and drawing
        // waits for the LiveData.
        renderHeader()
    }

    override fun getLayoutId() = R.layout.all_future_parent_child_detail_header

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
