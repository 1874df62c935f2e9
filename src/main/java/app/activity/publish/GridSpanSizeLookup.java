/*
 * Sizes grid cells in the cover-selection list. Position 0 and every item whose view type is not
 * 1001 fill a whole row, and type-1001 items take one column.
 */
package app.activity.publish;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import app.common.adapter.BaseQuickAdapter;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	
	public final CoverSelectFragment host;
	public final GridLayoutManager layoutManager;
	
	public GridSpanSizeLookup(CoverSelectFragment host, GridLayoutManager layoutManager) {
		super();
		this.host = host;
		this.layoutManager = layoutManager;
	}
	
	@Override
	public int getSpanSize(int position) {
		if (position == 0) {
			return this.layoutManager.getSpanCount();
		} else {
			BaseQuickAdapter<?, ?> adapter = this.host.adapter;
			Intrinsics.checkNotNull(adapter);
			// With a span count of 3, this returns 1 for a type-1001 item and 3 for any other
			// type. host.adapter must be set before layout.
			return adapter.getItemViewType(position) == 1001 ? 1 : this.layoutManager.getSpanCount();
		}
	}
}
