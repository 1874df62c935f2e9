/*
 * Fills a music-festival detail header from the base class's headerData, showing the cover, title,
 * board, time, place or online label, price, opening hours, related series and a watch or sale
 * button. renderHeader sets each part in turn and calls buildSeries. Choosing a different series
 * item calls requestHeaderData with that item's id. The base class supplies headerData, isDark and
 * getTextColor, and gets views back through darkModeViews, rvTags and coverView.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter.SimpleSeriesAdapter
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.future.view.EdgeSpacingDecoration
import app.calendar.reminder.DateUtils
import app.calendar.reminder.PriceFormatter
import app.util.ResourceUtils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.all_future_music_festival_detail_header.*

/**
 * 音乐节头部
 */
class MusicFestivalHeaderFragment : BaseDetailHeaderFragment() {
    // Keeps the watch button's layout text from the first render that shows the button, so a later
    // render without a custom or sale label can put it back after it was overwritten.
    private var watchDefaultText: CharSequence? = null

    override fun getLayoutId() = R.layout.all_future_music_festival_detail_header

    override fun darkModeViews(): List<View> {
        return listOf(
            title,
            text_price,
            text_line1,
            text_line2,
            text_line3,
            special_head,
            special_content
        )
    }

    override fun renderHeader() {
        val data = headerData ?: return

        // Only the first cover media's imageUrl is loaded.
        if (data.coverMedias.isNullOrEmpty()) {
            ""
        } else {
            data.coverMedias!![0].imageUrl
        }.let {
            Glide.with(requireContext())
                .load(it)
                .centerCrop()
                .placeholder(R.color.color_F7F7F7)
                .into(cover)
        }


        title.setTextColor(getTextColor())
        title.text = data.headerTitle

        // The board view is bound only when board is non-null and is hidden otherwise.
        if (data.board == null) {
            board_view.visibility = View.GONE
        } else {
            board_view.visibility = View.VISIBLE
            board_view.bindData(data.board!!)
        }

        text_line1.text = DateUtils.formatTimeRange(data.activityTime)

        if (data.isOnline) {
            text_line2.visibility = View.VISIBLE
            text_line3.visibility = View.GONE
            text_line2.setText(R.string.all_future_online)

        } else {
            if (data.site == null) {
                text_line2.visibility = View.GONE
                text_line3.visibility = View.GONE
            } else {
                text_line2.visibility = View.VISIBLE
                // For example, regions [A, B] and site "Hall" give "A Hall", and no regions give
                // just "Hall".
                text_line2.text = StringBuilder()
                    .append(if (data.region.isNullOrEmpty()) "" else data.region!![0].name + " ")
                    .append(data.site!!.name)
                    .toString()
                // The upcoming-show line appears only for a positive count, with an arrow drawable
                // chosen by isDark.
                if (data.siteUpcomingNum <= 0) {
                    text_line3.visibility = View.GONE
                } else {
                    text_line3.visibility = View.VISIBLE
                    text_line3.text = ResourceUtils.getFormattedString(R.string.recent_show_count, data.siteUpcomingNum)
                    text_line3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, if (isDark) R.drawable.future_general_features_arrow_21white
                        else R.drawable.future_general_features_arrow_27gray, 0
                    )
                    text_line3.compoundDrawablePadding = ResourceUtils.dpToPxInt(5f)
                }
                // This listener is set whenever a site exists, even when text_line3 is hidden, and
                // it reads the site's action at click time.
                text_line3.setOnClickListener {
                    SchemeHandler.getInstance()
                        .handleLink(
                            data.site!!.action, true, 22
                        )
                }
            }
        }

        if (data.isShowPrice) {
            text_price.visibility = View.VISIBLE

            // A positive price is formatted in the header text color. Zero or a negative price
            // shows the free label.
            if (data.price > 0) {
                text_price.text = PriceFormatter.formatPrice(
                    PriceFormatter.INSTANCE, data.price,
                    getTextColor(),
                    getTextColor(), true, 0
                )
            } else {
                text_price.setText(R.string.all_future_price_free)
            }
        } else {
            text_price.visibility = View.GONE
        }

        // The divider, heading and content for opening hours are shown or hidden together, and the
        // divider color follows isDark.
        if (data.openingHours.isNullOrEmpty()) {
            special_line.visibility = View.GONE
            special_head.visibility = View.GONE
            special_content.visibility = View.GONE
        } else {
            special_line.visibility = View.VISIBLE
            special_head.visibility = View.VISIBLE
            special_content.visibility = View.VISIBLE

            special_content.text = data.openingHours
            special_line.setBackgroundColor(
                ResourceUtils.getColor2(
                    if (isDark) R.color.color_EDEDED
                    else R.color.color_D8D8D8
                )
            )
        }
        // Runs before the button check, so the series list is refreshed even when the method
        // returns early below.
        buildSeries()


        // With neither broadcasts nor sale platforms, the button is hidden and its label and
        // listener are left unchanged.
        if (data.broadcasts.isNullOrEmpty() && data.salePlatforms.isNullOrEmpty()) {
            btn_watch.visibility = View.GONE
            return
        } else {
            btn_watch.visibility = View.VISIBLE
        }

        if (watchDefaultText == null) {
            watchDefaultText = btn_watch.text
        }
        // The label comes from linkButtonName first, then the sale-link string when sale platforms
        // exist, and otherwise the cached default.
        if (!data.linkButtonName.isNullOrEmpty()) {
            btn_watch.text = data.linkButtonName
        } else if (!data.salePlatforms.isNullOrEmpty()) {
            btn_watch.setText(R.string.sale_link)
        } else {
            btn_watch.text = watchDefaultText
        }

        btn_watch.setOnClickListener {
            gotoOutPage()
        }
    }

    override fun rvTags(): RecyclerView {
        return rv_tags
    }

    override fun coverView(): RoundImageView {
        return cover
    }


    private fun buildSeries() {
        val data = headerData ?: return

        // With no related items the list is hidden, and its adapter is left as it was.
        if (data.simpleRelatedList.isNullOrEmpty()) {
            rv_series.visibility = View.GONE
        } else {
            rv_series.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Removes the decoration added by an earlier render before adding a new one, so
            // spacing does not build up.
            if (rv_series.itemDecorationCount > 0) {
                rv_series.removeItemDecorationAt(0)
            }

            rv_series.addItemDecoration(
                EdgeSpacingDecoration(0, 0, ResourceUtils.dpToPxInt(4f)),
                0
            )

            val adapter = SimpleSeriesAdapter(data.id, data.simpleRelatedList, isDark)
            rv_series.adapter = adapter

            // Tapping an item other than curPos requests header data for that item's id. Any tap
            // is then passed to adapter.click.
            adapter.setOnItemClickListener { quickAdapter, view, position ->
                if (position != adapter.curPos) {
                    requestHeaderData(headerData!!.simpleRelatedList[position].id)
                }
                adapter.click(position)
            }
            // Scrolls so the adapter's current item is in view.
            rv_series.scrollToPosition(adapter.curPos)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
