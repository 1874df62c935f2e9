/*
 * Turns each TagWrapper into an inflated TextView for a flow layout, styling text color,
 * background and trailing icon from checkType and checked.
 */
package app.allfuture.channel.tag

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gartanex.future.marble.R
import app.tag.TagWrapper
import app.util.ResourceUtils
import ui.flow.layout.TagAdapter
import ui.flow.layout.FlowLayout

class ChannelTagAdapter(data: List<TagWrapper>) : TagAdapter<TagWrapper>(data) {

    override fun getView(
        parent: FlowLayout?,
        position: Int,
        item: TagWrapper?,
    ): View {
        // The view is inflated unattached, and parent is asserted non-null for its context.
        val inflate = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.all_future_item_channel_tag_flow, parent, false) as TextView
        inflate.text = item!!.tagInfo.name
        // check type 2: gray arrow, default background
        if (item.checkType == 2) {
            // Type 2 ignores checked: it gets gray text and a gray arrow, and no background is set
            // here.
            inflate.setTextColor(ResourceUtils.getColor2(R.color.color_333333))
            inflate.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.right_arrow_gray,
                0
            )
            inflate.compoundDrawablePadding = ResourceUtils.dpToPxFloat(6f).toInt()
        } else {
            // Every other type colors by checked: blue text on the e8f8f5 background when checked,
            // gray text on f7f7f7 otherwise.
            inflate.setTextColor(
                if (item.checked) {
                    ResourceUtils.getColor2(R.color.color_3975f6)
                } else {
                    ResourceUtils.getColor2(R.color.color_333333)
                }
            )
            inflate.setBackgroundResource(
                if (item.checked) {
                    R.drawable.background_roundcorners_13dp_e8f8f5
                } else {
                    R.drawable.background_roundcorners_13dp_f7f7f7
                }
            )
            // a checked tag of check type 1 shows no drawable
            if (item.checkType == 1 && item.checked) {
                inflate.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                // Checked tags of types other than 1 and 2 get the add icon, and unchecked ones
                // get the blue arrow. Example: checkType 0 checked gives blue text, the e8f8f5
                // background and the add icon; checkType 1 unchecked gives gray text, f7f7f7 and
                // the blue arrow.
                inflate.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.checked) {
                        R.drawable.future_general_circle_add
                    } else {
                        R.drawable.future_general_features_arrow_27blue
                    },
                    0
                )
                inflate.compoundDrawablePadding = ResourceUtils.dpToPxFloat(6f).toInt()
            }
        }
        return inflate
    }
}
