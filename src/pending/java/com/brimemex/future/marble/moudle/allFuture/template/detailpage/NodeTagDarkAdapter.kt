/*
 * Binds one tag per row, setting the name text and, when categoryId is positive, a category icon
 * on the left and an arrow on the right; otherwise all four compound drawables are cleared.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import android.widget.TextView

import com.gartanex.future.marble.R

import d.b.a.a.a.a.e.d.y.b
import d.b.a.a.a.a.e.g.a.a.c
import d.b.a.a.a.a.e.g.a.a.f

class NodeTagDarkAdapter(data: List<b>) : c<b, f>(R.layout.item_allfuture_node_tag_dark,data) {

    override fun convert(helper: f?, item: b?) {
        if (helper == null) return
        // item is asserted non-null; only a null helper returns quietly.
        helper.setText(R.id.name, item!!.name)
        //分类标签，左右两侧显示分类图标和箭头
        if(item.categoryId > 0){
            (helper.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.future_general_label_class_gray,0,
                R.drawable.future_general_features_arrow_27gray,0)
        } else {
            (helper.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }
    }
}
