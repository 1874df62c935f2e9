/*
 * Renders a match detail header on a black background, with a title built from headerTitle,
 * contestPhase and competitionDesc. With fewer than two customData entries it shows a single
 * enlarged title and hides the host and guest views. Otherwise it shows the host and guest images
 * and names. When a score exists, the time range is folded into the title and the separate time
 * and rule texts are hidden. The watch button opens the first broadcast's URL.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.all_future_match_detail_header.*
import app.util.ResourceUtils
import app.calendar.reminder.DateUtils

class MatchHeaderFragment : BaseDetailHeaderFragment() {
    override fun getLayoutId() = R.layout.all_future_match_detail_header
    override fun rvTags() = rv_tags
    override fun darkModeViews() = emptyList<View>()

    override fun renderHeader() {
        // A null headerData skips all rendering, including the background colour.
        val feed = headerData ?: return

        // The background is set to black on every render.
        requireView().setBackgroundColor(ResourceUtils.getColor(R.color.black))

        // For headerTitle "Final", phase "Round 2" and description "Group A", the title becomes
        // "Final Round 2 Group A". The description is dropped when the phase is empty.
        val phase = if (feed.contestPhase.isNullOrEmpty()) "" else
            " ${feed.contestPhase}" +
                    (if (feed.competitionDesc.isNullOrEmpty()) "" else
                        " ${feed.competitionDesc}")

        val contestTitle = "${feed.headerTitle}$phase"

        // Both entries 0 and 1 are needed for the versus layout, so a single entry falls back to
        // the plain title at 18sp.
        if (feed.customData.isNullOrEmpty() || feed.customData!!.size <= 1) {
            title.text = contestTitle
            img_guest.visibility = View.GONE
            title_guest.visibility = View.GONE
            img_host.visibility = View.GONE
            title_host.visibility = View.GONE
            title.textSize = 18f
            text_time.text =
                DateUtils.formatTimeRange(feed.activityTime)
            match_rule.text = feed.contestRule
        } else {
            // Entry 0 is the host and entry 1 is the guest, each taken from its list's first item.
            // A null or empty list leaves the name empty.
            val host = feed.customData!![0].itemContentList?.getOrNull(0)
            Glide.with(requireContext()).load(host?.cover?.url)
                .placeholder(R.color.color_F7F7F7)
                .into(img_host)
            title_host.text = host?.itemTitle ?: ""

            val guest = feed.customData!![1].itemContentList?.getOrNull(0)
            Glide.with(requireContext()).load(guest?.cover?.url)
                .placeholder(R.color.color_F7F7F7)
                .into(img_guest)
            title_guest.text = guest?.itemTitle ?: ""
            val timeRange = DateUtils.formatTimeRange(feed.activityTime)
            // Without a score, the versus layout keeps the separate time and rule texts and hides
            // the score view.
            if (feed.scoreText.isNullOrEmpty()) {
                match_score.visibility = View.GONE
                title.text = contestTitle
                text_time.text = timeRange
                match_rule.text = feed.contestRule
            } else {
                match_score.text = feed.scoreText
                // With a score, the title becomes the time range, a space, then the contest title.
                title.text =
                    timeRange + " " + contestTitle
                text_time.visibility = View.GONE
                match_rule.visibility = View.GONE
            }
        }


        if (feed.broadcasts.isNullOrEmpty()) {
            // INVISIBLE hides the button but keeps its layout space, unlike GONE.
            btn_watch.visibility = View.INVISIBLE
        } else {
            if (!feed.linkButtonName.isNullOrEmpty()) {
                btn_watch.text = feed.linkButtonName
            }
            // Only the first broadcast is used, and the custom label applies only when it is
            // non-empty.
            btn_watch.setOnClickListener { _ ->
                val url = feed.broadcasts[0].broadcastUrl
                openBrowser(url)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
