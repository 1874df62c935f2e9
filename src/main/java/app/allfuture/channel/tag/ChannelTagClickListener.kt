/*
 * Handles taps in ChannelSelectFragment's selected layout (kind 0) and recommended layout (kind
 * 1). Each change goes through updateTagSelection, and the recommendations are redrawn.
 */
package app.allfuture.channel.tag

import android.view.View
import ui.flow.layout.FlowLayout
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout

class ChannelTagClickListener(val kind: Int, val owner: ChannelSelectFragment) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        return when (kind) {
            0 -> {
                // Position indexes checkedTags. Tapping a selected tag always deselects it and
                // clears the matching recommendation.
                val item = owner.checkedTags[position]
                owner.updateTagSelection(item, owner.recommendTags, owner.recommendTagAdapter, false)
                false
            }
            1 -> {
                // 切换当前标签状态，选择状态，取消选择
                if (!owner.recommendTags[position].checked) {
                    // Passes no data source, so this listener sets the recommendation's flag
                    // itself, and only when the limit allowed the add.
                    if (owner.updateTagSelection(owner.recommendTags[position], null, null, true)) {
                        owner.recommendTags[position].checked = true
                        owner.recommendTagAdapter.notifyDataChanged()
                    }
                } else {
                    owner.updateTagSelection(owner.recommendTags[position], null, null, false)
                    owner.recommendTags[position].checked = false
                    owner.recommendTagAdapter.notifyDataChanged()
                }
                false
            }
            else -> throw NullPointerException()
        }
    }
}
