/*
 * Builds the detail screen when a GameDetail arrives. It stores the detail on the activity and
 * fills the head area. It then appends sections to the activity's sectionAdapter in a fixed order:
 * description, media, detail text when present, and a header, options and footer block for one
 * vote. Finally it attaches that adapter to rv_content.
 */
package app.allfuture.dalvaren.ui.detail.handler

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.feed.dto.GameDetail
import app.allfuture.dalvaren.ui.detail.handler.adapter.DetailSectionAdapter
import app.game.describe.GameDescribeViewHolder
import app.allfuture.dalvaren.ui.detail.handler.adapter.GameMediaAdapter
import app.game.describe.VoteBottomHolder
import app.game.describe.VoteItemDelegate
import app.game.describe.VoteTopHolder
import app.ringer.RingerController
import com.brimemex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity

class DetailDataObserver (val activity: GameDetailActivity) : Observer<GameDetail> {
    /**
     * Sections go after the sectionAdapter's current items, so each call adds a new set after any
     * set already present.
     */
    override fun onChanged(fakeData: GameDetail) {
        // 设置静音按钮切换监听
        RingerController(activity).bind()
        activity.gameDetail = fakeData
        activity.initHeadArea(fakeData)

        // 添加描述区
        val describeViewHolder = GameDescribeViewHolder(activity.findViewById<RecyclerView>(R.id.rv_content), fakeData).apply {
            activity.setTitleView(titleView)
        }
        // Passing items.size as the position appends to the end, so the order of these calls sets
        // the on-screen order.
        activity.sectionAdapter.addAdapter(describeViewHolder, activity.sectionAdapter.items.size)

        // 添加媒体区
        activity.sectionAdapter.addAdapter(
            GameMediaAdapter(activity.findViewById<RecyclerView>(R.id.rv_content), fakeData),
            activity.sectionAdapter.items.size
        )

        // 添加详情区
        val summary = fakeData.summary
        val detailSection = fakeData.detail
        // The section is built when either summary or detail has content. If both are null or
        // empty, activity.detailSection keeps its previous value.
        if (!summary.isNullOrEmpty() || !detailSection.isNullOrEmpty()) {
            activity.detailSection = (
                    DetailSectionAdapter(
                        activity.findViewById<RecyclerView>(R.id.rv_content),
                        fakeData.id,
                        detailSection,
                        summary
                    )
                    )
            activity.sectionAdapter.add(activity.detailSection)
        }

        // 添加票选区
        // 统计含选项的票选数量（结果未使用）
        fakeData.votes?.count { (it.options?.size ?: 0) != 0 }
        // Only the first vote with a non-empty options list is shown. A null votes list leaves
        // activity.vote null, so no vote block is added.
        activity.vote = fakeData.votes?.firstOrNull { it.options.isNotEmpty() }
        activity.vote?.let { vote ->
            activity.sectionAdapter.addAdapter(
                VoteTopHolder(activity.findViewById<RecyclerView>(R.id.rv_content), vote.name),
                activity.sectionAdapter.items.size
            )
            activity.sectionAdapter.addAdapter(
                VoteItemDelegate(
                    vote.options,
                    InDevelopingItemClickListener
                ),
                activity.sectionAdapter.items.size
            )
            activity.sectionAdapter.addAdapter(
                VoteBottomHolder(activity.findViewById<RecyclerView>(R.id.rv_content), vote),
                activity.sectionAdapter.items.size
            )
        }

        // The adapter is attached only after every section has been added.
        activity.findViewById<RecyclerView>(R.id.rv_content).adapter = (activity.sectionAdapter)
    }
}
