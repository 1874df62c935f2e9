/*
 * Binds tuition interest cards to a recycled row layout, showing each card's images. Only the
 * first position shows two action buttons, and their clicks go to an optional swipe action
 * listener by view id. Rows reuse a holder kept in the view tag.
 */
package app.future.tuition.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.future.tuition.model.TuitionCard
import com.gartanex.future.marble.R

class InterestAdapter(private val context: Context,val data: MutableList<TuitionCard>) : BaseAdapter(){
    var listener :SwipeActionListener? = null
    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The id is just the position, so ids shift whenever an earlier card is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view:View
        val holder:TuitionCardHolder
        // A new row gets a holder saved in its tag, and a recycled row reads it back, so the tag
        // must always hold a TuitionCardHolder.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tuition_interests_check, parent, false)
            holder = TuitionCardHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as TuitionCardHolder
        }
        if (holder.topImage != null)
            holder.topImage!!.setImageResource(data[position].topImage)
        if (holder.topRightImage!= null)
            holder.topRightImage!!.setImageResource(data[position].topRightImage)
        if (holder.contentImage != null)
            holder.contentImage!!.setImageResource(data[position].contentImage)
        // Only position 0, the top card, shows the buttons; other rows keep them invisible but
        // still laid out.
        holder.noInterestButton!!.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        holder.haveInterestButton!!.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE

        // The listener, if set, gets the clicked button's view id, which is how the two choices
        // are told apart.
        holder.noInterestButton!!.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onAction(v!!.id)
            }

        })
        holder.haveInterestButton!!.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onAction(v!!.id)
            }

        })
        return view
    }
}
