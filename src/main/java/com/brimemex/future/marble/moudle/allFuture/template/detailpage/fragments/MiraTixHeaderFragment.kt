/*
 * Fills a detail-page header from headerData: renderHeader draws the cover, title, leaderboard,
 * time range and watch button, then calls buildEpisodes to set up a horizontal episode row. The
 * overridden accessors hand the cover, the tag list and the title and time texts to the base
 * class. Tapping a different episode calls requestHeaderData with that episode's id. Every view
 * lookup goes through requireView, so these methods may run only while the fragment's view exists.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter.SimpleEpisodeAdapter
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView

import app.allfuture.common.paging.CoverInfo
import app.calendar.reminder.DateUtils
import app.future.view.EdgeSpacingDecoration
import app.util.ResourceUtils
import com.bumptech.glide.Glide

class MiraTixHeaderFragment : BaseDetailHeaderFragment() {

    override fun getLayoutId() = com.gartanex.future.marble.R.layout.all_future_variety_show_detail_header

    override fun coverView(): RoundImageView = requireView().findViewById(R.id.cover)!!

    override fun rvTags(): RecyclerView = requireView().findViewById(R.id.rv_tags)!!

    override fun darkModeViews(): List<View> {
        return listOf(
            requireView().findViewById<View>(R.id.title)!!,
            requireView().findViewById<View>(R.id.text_time)!!
        )
    }

    /**
     * Does nothing when headerData returns null, so the views keep whatever an earlier render
     * put in them.
     */
    override fun renderHeader() {
        headerData?.let { data ->
            data.coverMedias.let { coverMedias ->
                val coverUrl = if (coverMedias.isNullOrEmpty()) {
                    ""
                } else {
                    (coverMedias[0] as CoverInfo).imageUrl
                }
                // With no cover media an empty URL is loaded over the light gray placeholder; for
                // a non-empty list the first entry is cast to CoverInfo, so any other type there
                // throws.
                Glide.with(requireContext()).load(coverUrl)
                    .placeholder(com.gartanex.future.marble.R.color.color_F7F7F7)
                    .into(requireView().findViewById<RoundImageView>(R.id.cover)!!)
            }
            requireView().findViewById<TextView>(R.id.title)!!.run {
                text = data.headerTitle
            }
            // A null board hides the leaderboard view; otherwise the view is shown and bound to
            // the board.
            data.board.let {
                if (it == null) {
                    requireView().findViewById<LeaderboardView>(R.id.board_view)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<LeaderboardView>(R.id.board_view)!!.visibility = View.VISIBLE
                    requireView().findViewById<LeaderboardView>(R.id.board_view)!!.bindData(it)
                }
            }
            requireView().findViewById<TextView>(R.id.text_time)!!.run {
                text = DateUtils.formatTimeRange(data.activityTime)
            }
            // The watch button appears only when broadcasts is non-empty. Its label is replaced
            // only by a non-empty linkButtonName, so otherwise it keeps its current text, and a
            // tap calls gotoOutPage.
            data.broadcasts.let {
                if (it.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.btn_watch)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.btn_watch)!!.visibility = View.VISIBLE
                    if (!data.linkButtonName.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.btn_watch)!!.text = data.linkButtonName
                    }
                    requireView().findViewById<TextView>(R.id.btn_watch)!!.setOnClickListener {
                        gotoOutPage()
                    }
                }
            }
            buildEpisodes()
        }
    }

    private fun buildEpisodes() {
        headerData?.let { data ->
            data.simpleRelatedList.let { list ->
                if (list.isNullOrEmpty()) {
                    // A null or empty related list hides the episode row.
                    requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.layoutManager =
                        LinearLayoutManager(
                            requireContext(), LinearLayoutManager.HORIZONTAL, false
                        )
                    // Removing the decoration at index 0 before adding one there means repeated
                    // renders replace the spacing instead of stacking another copy.
                    val decorationCount = requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.itemDecorationCount
                    if (decorationCount > 0) {
                        requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.removeItemDecorationAt(0)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.addItemDecoration(
                        EdgeSpacingDecoration(0, 0, ResourceUtils.dpToPxInt(4f)), 0
                    )
                    val adapter = SimpleEpisodeAdapter(data.id, list, isDark)
                    requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.adapter = adapter
                    // A tap on an episode other than adapter.curPos reads that episode's id from
                    // the current headerData and requests new header data for it, while
                    // adapter.click(pos) runs on every tap. For example, with curPos 2 a tap on 5
                    // requests the id of item 5 and then calls click(5).
                    adapter.setOnItemClickListener { _, _, pos ->
                        if (pos != adapter.curPos) {
                            val curId = headerData!!.simpleRelatedList!![pos].id
                            requestHeaderData(curId)
                        }
                        adapter.click(pos)
                    }
                    // Brings the selected episode into view each time the row is rebuilt.
                    requireView().findViewById<RecyclerView>(R.id.rv_episodes)!!.scrollToPosition(adapter.curPos)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
