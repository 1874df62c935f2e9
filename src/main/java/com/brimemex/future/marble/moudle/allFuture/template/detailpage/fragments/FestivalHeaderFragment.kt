/*
 * Fills the festival detail header from headerData with a cropped cover image, a title, an
 * optional leaderboard, the activity time, an optional region and an intro text. The overrides
 * give the base class the layout, the cover view, the tag list and the texts that get dark-mode
 * styling. renderHeader binds the data and does nothing while headerData is null.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.bumptech.glide.Glide
import app.collection.CollectionUtils
import app.calendar.reminder.DateUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView
import app.util.ResourceUtils

class FestivalHeaderFragment : BaseDetailHeaderFragment() {

    override fun getLayoutId(): Int {
        return R.layout.all_future_festival_detail_header
    }

    override fun coverView(): RoundImageView {
        return requireView().findViewById(R.id.cover)!!
    }

    /**
     * The list holds the title, time, region and description texts in that order, and each call
     * looks them up again in the current view.
     */
    override fun darkModeViews(): MutableList<View> {
        return CollectionUtils.toList(
            arrayOf(
                requireView().findViewById<TextView?>(R.id.title)!!,
                requireView().findViewById<TextView?>(R.id.festival_time),
                requireView().findViewById<TextView?>(R.id.text_region)!!,
                requireView().findViewById<TextView?>(R.id.desc),
            )
        )
    }

    override fun rvTags(): RecyclerView {
        return requireView().findViewById(R.id.rv_tags)!!
    }

    override fun renderHeader() {
        val itemData = headerData ?: return
        // Only the imageUrl of the first cover media is loaded. A null or empty cover list passes
        // an empty string, and the light placeholder colour shows while loading.
        Glide
            .with(requireContext())
            .load(itemData.coverMedias.takeIf { !it.isNullOrEmpty() }?.get(0)?.imageUrl ?: "")
            .centerCrop()
            .placeholder(R.color.color_F7F7F7)
            .into(coverView())
        requireView().findViewById<TextView>(R.id.title)!!.text = itemData.headerTitle
        if (itemData.board == null) {
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!.visibility = View.GONE
        } else {
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!
                .bindData(itemData.board)
        }
        // The label and the formatted range are joined with no separator, so any spacing must come
        // from the label string.
        requireView().findViewById<TextView>(R.id.festival_time)!!.text =
            "${ResourceUtils.getString(R.string.time_label)}${
                DateUtils.formatTimeRange(itemData.activityTime)
            }"
        // A null or empty region hides the row instead of showing a bare label.
        if (itemData.regionName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_region)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_region)!!.text =
                "${ResourceUtils.getString(R.string.region_label)}${itemData.regionName}"
        }
        requireView().findViewById<TextView>(R.id.desc)!!.text = itemData.intro
    }
}
