/*
 * Fills the award detail header layout from the FeedItem held by the base fragment. The base calls
 * renderHeader only after it has set isDark from the background color, so the description color
 * chosen here already matches the background. After renderHeader returns, the base recolors the
 * views from darkModeViews, builds the tag list in rv_tags, and makes the cover view open the
 * image browser.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.bumptech.glide.Glide
import app.calendar.reminder.DateUtils
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import kotlinx.android.synthetic.main.all_future_award_detail_header.*

class AwardHeaderFragment : BaseDetailHeaderFragment() {
    override fun getLayoutId(): Int {
        return R.layout.all_future_award_detail_header
    }

    // The base gives these views the color from getTextColor right after renderHeader, so any text
    // color set on title here would be replaced.
    override fun darkModeViews(): List<View> {
        return listOf(title)
    }

    override fun coverView(): RoundImageView? {
        return cover
    }

    override fun rvTags(): RecyclerView? {
        return rv_tags
    }


    // Runs again each time the view model delivers header data, so every branch sets its views
    // from the current item.
    override fun renderHeader() {
        // Renders nothing while no header data has been passed in or loaded.
        headerData?.let { item ->
            Glide
                    .with(requireContext())
                    .load(if (item.coverMedias.isNullOrEmpty()) "" else item.coverMedias!![0].imageUrl)
                    .centerCrop()
                    .placeholder(R.color.color_F7F7F7)
                    .into(cover)
            title.text = item.headerTitle

            // bindData is reached only with a non-null board, so the !! on the next call cannot
            // fail.
            if (item.board == null) {
                board_view.visibility = View.GONE
            } else {
                board_view.bindData(item.board!!)
            }
            text_time.let {
                val timeText = StringBuilder()
                        .append(ResourceUtils.getString(R.string.time_label))
                        .append(DateUtils.formatTimeRange(item.activityTime))
                // The suffix is added only when the region list is non-empty and its first entry
                // is not in-land. For example, time_label, then the formatted range, then
                // beijing_time; otherwise the time line ends with the range.
                val timeEndStr = if (!item.region.isNullOrEmpty() && !item.region!![0].isInLand)
                    ResourceUtils.getString(R.string.beijing_time)
                else
                    ""
                it.text = timeText.append(timeEndStr).toString()
            }
            
            val addressText = item.regionName
            // A null or empty regionName hides the address row; otherwise the row shows
            // address_label followed by the name.
            if (addressText.isNullOrEmpty()) {
                text_address.visibility = View.GONE
            } else {
                text_address.visibility = View.VISIBLE
                text_address.text = StringBuilder()
                        .append(ResourceUtils.getString(R.string.address_label))
                        .append(item.regionName)
                        .toString()
            }

            val summary = item.summary
            if (summary.isNullOrEmpty()) {
                desc.visibility = View.GONE
            } else {
                desc.visibility = View.VISIBLE
                desc.text = item.summary
                // isDark is already set by the base, so the text is translucent white on a dark
                // background and translucent black on a light one.
                desc.setTextColor(
                        ResourceUtils.getColor2(
                                if (isDark) R.color.white_translucent_75
                                else R.color.black_translucent_70
                        )
                )
            }
            val actionText = item.linkButtonName

            // The button shows only when broadcasts is non-empty, so gotoOutPage always picks the
            // broadcasts list here, never salePlatforms. linkButtonName replaces the layout's
            // label only when it is non-empty.
            if (item.broadcasts.isNullOrEmpty()) {
                btn_watch.visibility = View.GONE
            } else {
                if (!actionText.isNullOrEmpty()) {
                    btn_watch.text = item.linkButtonName
                }
                btn_watch.setOnClickListener { gotoOutPage() }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
