/*
 * Binds MiraTixMainActivity's tab strip, tag list, pager and error layout into its fields, and
 * routes clicks on the refresh button to its no-argument onViewClicked. unbind clears those fields
 * and the listener once; calling it again throws.
 */
package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;

public class MiraTixMainActivity_ViewBinding implements Unbinder {
    public MiraTixMainActivity target;

    public View btnRefreshView;

    public MiraTixMainActivity_ViewBinding(final MiraTixMainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from source, so the layout must contain all five
        // ids.
        target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netErrorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        // The refresh button has no field on the activity; it is kept here only so unbind can
        // detach its listener.
        this.btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
            target.onViewClicked();
           }
        });
    }

    @Override
    public void unbind() {
        MiraTixMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind into the IllegalStateException above.
        this.target = null;

        target.tabIndicator = null;
        target.rvTag = null;
        target.vpContent = null;
        target.netErrorLayout = null;

        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
