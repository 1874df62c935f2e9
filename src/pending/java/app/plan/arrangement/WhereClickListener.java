package app.plan.arrangement;

import android.view.View;

import d.b.a.a.a.a.c.g.a.a.BaseQuickAdapter;
import d.b.a.a.a.a.c.g.a.a.BaseViewHolder;

/**
 * Hands the clicked position to the host's time-option handling. This listener keeps no state of
 * its own.
 */
public final class WhereClickListener implements BaseQuickAdapter.OnItemClickListener {


    public final PlanFragment host;

    public WhereClickListener(PlanFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        PlanFragment.onTimeOptionSelected(host, position);
    }
}
