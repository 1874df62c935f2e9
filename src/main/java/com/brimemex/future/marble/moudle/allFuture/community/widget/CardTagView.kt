/*
 * Fills a flow layout with circle tags, one item_community_tag view per circle, from either a feed
 * post or a plain list. Each setTags call replaces both the adapter and the tag click listener. A
 * click reads the circle back from the adapter by position and opens its action through
 * SchemeHandler when it has one. Only the feed-post overload reports a "relevantcircleclick"
 * event, using pageName as the position.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extension.replaceIfEmpty
import app.util3.Utils
import app.page.Analytics.AnalysisReporter
import com.alibaba.fastjson.JSONObject
import app.page.JsonPair
import app.user.bean.CircleInfo as CircleItem
import app.social.feed.model.SocialFeedInfo
import app.user.bean.CircleInfo
import app.view.ext.inflateView
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import ui.flow.layout.FlowLayout
import ui.flow.layout.TagAdapter

class CardTagView @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr, 0) {

    /**
     * Read at click time by the feed-post overload and sent as "position"; it may be null.
     */
    var pageName: String? = null

    init {
        inflateView(this, R.layout.layout_card_tag, true)
    }

    fun setTags(item: SocialFeedInfo) {
        // A null circles field gives the adapter a null list. Otherwise the circles are copied
        // into a List.
        val list =
            if (item.circles != null) item.circles.toList()
        else null

        val adapter: TagAdapter<CircleItem> = object : TagAdapter<CircleItem>(list) {
            // Each tag is inflated without attaching to the parent; the flow layout adds it, and
            // the view shows the circle name.
            override fun getView(parent: FlowLayout, position: Int, bean: CircleItem): View {
                val inflate: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_community_tag, parent, false) as ViewGroup
                val view = inflate.findViewById<TextView>(R.id.tv_item)
                view!!.text = bean.name
                return inflate
            }
        }

        this.findViewById<TagFlowLayout>(R.id.tag_flow_layout)!!.adapter = adapter


        this.findViewById<TagFlowLayout>(R.id.tag_flow_layout)!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {

                val layout = this@CardTagView.findViewById<TagFlowLayout>(R.id.tag_flow_layout)
                // The circle is taken from the current adapter by position, so it matches what was
                // shown for that tag.
                val circle: CircleItem =
                    layout!!.adapter.getItem(position) as CircleItem
                // The page is a fixed non-empty name, so the check below always passes and every
                // tag click is reported.
                val pageName2 = "committeefeed"
                val params = arrayOf(
                    JsonPair("position", pageName),
                    JsonPair("articleID", item.id.toString()),
                    JsonPair("circleID", circle.id.toString())
                )
                if (pageName2.isNotEmpty()) {
                    val analysis =
                        Utils.createAnalysis(pageName2, "relevantcircleclick")
                    if (params.isNotEmpty()) {
                        val map = JSONObject()
                        for (pair in params) {
                            map.put(pair.key, pair.value)
                        }
                        analysis.param = map
                    }
                    AnalysisReporter.report(analysis)
                }


                // Circles without an action are only reported, not opened.
                if (circle.action != null) {
                    SchemeHandler.getInstance().handleLink(circle.action, true, SchemeHandler.FROM_OTHERS)
                }
                return true
            }

        })


    }

    /**
     * This overload sends no analytics. Its adapter allows null entries, and their names show as
     * an empty string through replaceIfEmpty.
     */
    fun setTags(circles: List<CircleInfo>) {
        val adapter: TagAdapter<CircleInfo?> = object : TagAdapter<CircleInfo?>(circles) {
            override fun getView(parent: FlowLayout, position: Int, circle: CircleInfo?): View {
                val inflate: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_community_tag, parent, false) as ViewGroup
                val view = inflate.findViewById<TextView>(R.id.tv_item)
                view!!.text = replaceIfEmpty(circle?.name, "")
                return inflate
            }
        }

        this.findViewById<TagFlowLayout>(R.id.tag_flow_layout)!!.adapter = adapter


        this.findViewById<TagFlowLayout>(R.id.tag_flow_layout)!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {

                // The item is cast to non-null CircleInfo before its action is checked.
                val item: CircleInfo =
                    this@CardTagView.findViewById<TagFlowLayout>(R.id.tag_flow_layout)!!.adapter.getItem(position) as CircleInfo


                if (item.action != null) {
                    SchemeHandler.getInstance().handleLink(item.action, true, SchemeHandler.FROM_OTHERS)
                }
                return true
            }

        })


    }
}
