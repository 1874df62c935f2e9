/*
 * Builds one chip per CommonTag for a flow layout: it inflates a TextView into the parent without
 * attaching it, shows the tag's name, and applies a fixed text colour and rounded background.
 */
package app.activity.publish

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.tag.CommonTag
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import ui.flow.layout.TagAdapter
import ui.flow.layout.FlowLayout

class ChannelTagAdapter(data: List<CommonTag>) : TagAdapter<CommonTag>(data)
{
    override fun getView(parent: FlowLayout?, position: Int, item: CommonTag?): View
    {
        // Both parent and item are forced non-null, so a null layout or a null tag in the data
        // throws here.
        val view : TextView = LayoutInflater.from(parent!!.context).inflate(R.layout.all_future_item_channel_tag_flow, parent, false) as TextView
        view.text = item!!.name
        view.setTextColor(ResourceUtils.getColor2(R.color.color_3975f6))
        view.setBackgroundResource(R.drawable.background_roundcorners_13dp_e8f8f5)
        return view
    }
}
