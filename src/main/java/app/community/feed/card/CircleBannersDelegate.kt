/*
 * Shows a feed card with a horizontal list of circle entrances, and reports an impression event on
 * each bind and a click event for each tapped entry. onCreateViewHolder builds each card view
 * once: it puts a DelegateListHost, backed by a CircleCategoryAdapter, on the inner RecyclerView
 * and adds a click listener. onBindViewHolder then replaces that host's items with the
 * EntranceList's entrances and refreshes the list. The click listener reads deleAdapter.items, so
 * it always sees the list installed by the latest bind.
 */
package app.community.feed.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.page.Analytics
import app.community.circle.adapter.CircleCategoryAdapter
import app.feed.adapter.DelegateListHost
import app.page.JsonPair
import app.recycler.adapter.RecyclerBaseAdapter
import app.user.bean.CircleInfo as CircleEntrance
import com.alibaba.fastjson.JSONObject
import app.social.feed.model.EntranceList
import app.util3.Utils
import app.util6.CommonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

class CircleBannersDelegate : RecyclerBaseAdapter<List<Any>>() {
    /**
     * Claims a position only when its item is an EntranceList, which keeps the cast in
     * onBindViewHolder valid.
     */
    public override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is EntranceList
    }

    public override fun onBindViewHolder(
        items: List<Any>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val item: EntranceList = items[position] as EntranceList
        val category = "circlerecommend"
        // Circle ids are joined with commas, so entrances with ids 3 and 7 give "3,7", and an
        // empty entrance list gives an empty value.
        val params = arrayOf(
            JsonPair("circleID", item.getEntrances().map { it.getId().toString() }.joinToString(","))
        )
        // report which circles are shown
        if (category.length != 0) {
            // The category is a non-empty literal, so this impression is reported on every bind,
            // including rebinds of the same card.
            val analysis: Analysis = Utils.createAnalysis(category, "hotcircleshow")
            val paramMap = JSONObject()
            for (p in params) {
                paramMap.put(p.key, p.value)
            }
            analysis.setParam(paramMap)
            Analytics.AnalysisReporter.report(analysis)
        }

        (holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.adapter as DelegateListHost<List<*>>)
            .items = item.getEntrances()
        // The whole list is refreshed because its items were replaced wholesale; the cast just
        // above relies on onCreateViewHolder having installed a DelegateListHost.
        holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.adapter!!.notifyDataSetChanged()
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = BaseViewHolder(
            CommonUtils.inflateView(parent, com.gartanex.future.marble.R.layout.card_community_circle_head, false)
        )
        // Each card view gets its own host, so cards never share an inner item list.
        val deleAdapter = DelegateListHost<List<*>>()
        // This is the only delegate registered, so it must handle every entrance the host is
        // given.
        deleAdapter.addDelegate(CircleCategoryAdapter(0, 1) as RecyclerBaseAdapter<List<*>>)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)!!.adapter = deleAdapter
        CommonUtils.setItemClickListener(
            holder.itemView.findViewById<RecyclerView>(R.id.rv_recommend_category)
        ) { position: Int, _: View ->
            val category = "circlerecommend"
            // The position indexes the entrances from the most recent bind, and each one is cast
            // to CircleEntrance.
            val params = arrayOf(
                JsonPair("circleID", (deleAdapter.items[position] as CircleEntrance).getId().toString())
            )
            if (category.length != 0) {
                val analysis: Analysis = Utils.createAnalysis(category, "hotcircleclick")
                val paramMap = JSONObject()
                for (p in params) {
                    paramMap.put(p.key, p.value)
                }
                analysis.setParam(paramMap)
                Analytics.AnalysisReporter.report(analysis)
            }

            // After the click is reported, the entrance's action is passed to SchemeHandler, which
            // handles the navigation.
            SchemeHandler.getInstance()
                .handleLink((deleAdapter.items[position] as CircleEntrance).getAction(), true, SchemeHandler.FROM_OTHERS)
        }
        return holder
    }
}
