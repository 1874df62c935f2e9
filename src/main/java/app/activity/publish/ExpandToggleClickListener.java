/*
 * Toggles a collapsible header in CoverMultiAdapter and swaps its arrow icon: an expanded header
 * collapses and shows the down arrow, and a collapsed one expands and shows the up arrow.
 */
package app.activity.publish;

import android.view.View;

import com.gartanex.future.marble.R;

import app.allfuture.comment.model.HeaderItem;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.ListItem;

public final class ExpandToggleClickListener implements View.OnClickListener {
	
	public final HeaderItem expandable;
	public final BaseViewHolder2 holder;
	public final CoverMultiAdapter adapter;
	public ExpandToggleClickListener(HeaderItem expandable, BaseViewHolder2 holder, CoverMultiAdapter adapter, BaseViewHolder2 holder2, ListItem itemData) {
		super();
		this.expandable = expandable;
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View it) {
		if (this.expandable.isExpanded()) {
			// The position is read at click time, so it reflects rows that earlier expands or
			// collapses inserted or removed above this header.
			this.adapter.collapse(holder.getAbsoluteAdapterPosition());
			this.holder.setImageResource(R.id.header_arrow, R.drawable.future_general_down_gray);
		} else {
			this.adapter.expand(holder.getAbsoluteAdapterPosition());
			this.holder.setImageResource(R.id.header_arrow, R.drawable.future_general_up_gray);
		}
	}
}
