/*
 * Fills a live-show detail header from headerData, showing the cover image, title, an optional
 * board, a labelled time range, the broadcaster names and a watch button. The overrides give the
 * base class its layout, tag list, cover view and the views it lists for dark mode. renderHeader
 * does all the drawing and returns at once while headerData is null.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.all_future_big_v_liveshow_detail_header.*
import app.util.ResourceUtils
import app.calendar.reminder.DateUtils

class LiveShowHeaderFragment : BaseDetailHeaderFragment() {

    override fun getLayoutId() = R.layout.all_future_big_v_liveshow_detail_header
    override fun rvTags() = rv_tags
    override fun coverView() = cover
    override fun darkModeViews(): List<View> =
        listOf(
            title,
            text_broadcaster,
            text_time
        )

    override fun renderHeader() {
        // Until headerData is set, nothing is drawn and the views keep their inflated content.
        val feed = headerData ?: return
        // Only the first cover media is shown, and a null or empty list gives an empty URL.
        val coverUrl =
            if (feed.coverMedias.isNullOrEmpty()) "" else feed.coverMedias[0].imageUrl

        Glide.with(requireContext()).load(coverUrl)
            .centerCrop()
            .placeholder(R.color.color_F7F7F7)
            .into(cover)


        title.text = feed.headerTitle

        if (feed.board == null) {
            board_view.visibility =  View.GONE
        } else {
            board_view.visibility =  View.VISIBLE
            // The board is bound only when it is non-null, and the view is hidden otherwise.
            board_view.bindData(feed.board)
        }

        // The label string is put directly before the formatted range, with no separator added
        // here.
        text_time.text = ResourceUtils.getString(R.string.time_label) +
            DateUtils.formatTimeRange(feed.activityTime)


        if (feed.actorNames.isNullOrEmpty()) {
            text_broadcaster_label.visibility = View.GONE
            text_broadcaster.visibility = View.GONE
        } else {
            text_broadcaster_label.visibility = View.VISIBLE
            text_broadcaster.visibility = View.VISIBLE
            val contributorView = text_broadcaster
            val actors = feed.actorNames
            // Actor names separated by single spaces, without a trailing space
            var builderActor = ""
            // For the names A and B, index 0 appends "A " and index 1 appends "B", giving "A B".
            actors.forEachIndexed { index, actor ->
                builderActor = builderActor +
                    actor.toString() +
                    (if (index == actors.size - 1) "" else " ")
            }
            contributorView.text = builderActor
        }

        // The custom label replaces the button text only when it is non-empty, and the button is
        // hidden when there are no broadcasts.
        if (!feed.broadcasts.isNullOrEmpty()) {
            if (!feed.linkButtonName.isNullOrEmpty()) {
                btn_watch.text = feed.linkButtonName
            }
            // The click opens the URL of the first broadcast and ignores any others.
            btn_watch.setOnClickListener { _ ->
                val url = feed.broadcasts[0].broadcastUrl
                openBrowser(url)
            }
        } else {
            btn_watch.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
