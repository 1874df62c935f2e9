/*
 * Forwards the tapped item's position to PlanFragment.selectTimeOption on the host; the adapter
 * and view arguments are ignored.
 */
package app.plan.arrangement;

import android.view.View;

import app.common.adapter.BaseQuickAdapter;

public final class WhereClickListener implements BaseQuickAdapter.OnItemClickListener {


    public final PlanFragment host;

    public WhereClickListener(PlanFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PlanFragment.selectTimeOption(host, position);
    }
}
