/*
 * Forwards a tag grid item click position to the panel's listener. It does not change curIndex;
 * the highlight moves only when setCurIndex is called.
 */
package app.future.view;

import android.view.View;

import app.common.adapter.BaseQuickAdapter;

public class TagItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TagPanelView panel;


    public TagItemClickListener(TagPanelView panelView) {
        this.panel = panelView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        panel.listener.onItemClick(position);
    }
}
