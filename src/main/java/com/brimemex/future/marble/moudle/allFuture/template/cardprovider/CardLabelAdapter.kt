/*
 * Shows a list of strings as channel labels in an AdapterView. It reuses recycled views and uses
 * each position as that item's id.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.gartanex.future.marble.R

class CardLabelAdapter(val context: Context, var data: ArrayList<String>) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        if (convertView == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.all_future_item_channel_label, null)
            view = inflate
        } else {
            view = convertView
        }

        // The text is set only when the inflated or recycled root is a TextView; otherwise the
        // view is returned as it is and keeps whatever text it already had.
        if (view is TextView) {
            view.text = data[position]
        }

        return view
    }
}
