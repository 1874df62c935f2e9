/*
 * Flips an interest item's selection when its row is tapped, then redraws that row and logs an
 * analytics event if the item became selected. It also adds or removes the item's id in the
 * fragment's selectedIds and saves that collection as a JSON string in preferences after every
 * tap.
 */
package app.plan.arrangement

import android.view.View

import app.common.adapter.BaseQuickAdapter
import app.util6.CommonUtils
import app.page.JsonPair
import app.page.Analytics.onEvent as analysis

class InterestClickListener(
    private val fragment: PlanFragment,

    ) : BaseQuickAdapter.OnItemClickListener {


    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // interestItems must be non-null here or this throws.
        this.fragment.apply {
            interestItems!![position].selected = !interestItems!![position].selected
            interestAdapter.notifyItemChanged(position)

            if (interestItems!![position].selected) {
                analysis("planpage", "tagclick", JsonPair("tagID", interestItems!![position].id.toString()))
            }

            if (interestItems!![position].selected) {
                // A null id is stored as -1 here and removed as -1 below, so a later removal
                // matches the value that was added.
                selectedIds.add(this.interestItems!![position].id ?: -1)
            } else {
                selectedIds.remove(this.interestItems!![position].id ?: -1)
            }

            CommonUtils.putPrefString("plan_sp_file", "key_interest", com.alibaba.fastjson.JSON.toJSONString(selectedIds))
        }

    }


}
