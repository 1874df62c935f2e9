/*
 * Binds ConcertMainActivity's views from a source view. The constructor looks up each id and
 * stores the view, cast where typed, into the activity's fields. It routes clicks on the back
 * icon, search box, both filters and the add button to the activity's onViewClicked(View). The
 * clickable views are also kept here so unbind can clear the activity's fields and detach every
 * listener it set. unbind may run only once; a second call throws.
 */
package com.brimemex.future.marble.moudle.allFuture.concert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MultiStateSwitch;

public class ConcertMainActivity_ViewBinding implements Unbinder {
    public ConcertMainActivity target;

    public View iconBackView;

    public View searchBoxView;

    public View cityFilterView;

    public View timeFilterView;

    public View btnAddView;

    public ConcertMainActivity_ViewBinding(final ConcertMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the quoted text names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        iconBackView = view;
        // All five click sources share one onViewClicked(View), and the view argument is the only
        // thing that tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_box, "field 'searchBox' and method 'onViewClicked'");
        // searchBox is stored as a plain View, with no cast.
        target.searchBox = view;
        searchBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_filter, "field 'cityFilter' and method 'onViewClicked'");
        target.cityFilter = Utils.castView(view, R.id.city_filter, "field 'cityFilter'", TextView.class);
        cityFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_filter, "field 'timeFilter' and method 'onViewClicked'");
        target.timeFilter = Utils.castView(view, R.id.time_filter, "field 'timeFilter'", TextView.class);
        timeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; these views get fields but no
        // click handling.
        target.sortSwitch = Utils.findRequiredViewAsType(source, R.id.sort_select, "field 'sortSwitch'", MultiStateSwitch.class);
        target.concertRv = Utils.findRequiredViewAsType(source, R.id.concert_rv, "field 'concertRv'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SimpleRefreshLayout.class);
        target.filterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterBar'", ConstraintLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
        target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", LinearLayout.class);
        // btn_add has no field on the activity; the view is held only in btnAddView so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConcertMainActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are released so the activity no longer points at its views after
        // unbinding.
        target.iconBack = null;
        target.searchBox = null;
        target.cityFilter = null;
        target.timeFilter = null;
        target.sortSwitch = null;
        target.concertRv = null;
        target.smartRefresh = null;
        target.filterBar = null;
        target.noDataView = null;
        target.btnRefresh = null;
        target.netError = null;

        // Removing each listener drops the anonymous instances, which capture target, from the
        // views.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        searchBoxView.setOnClickListener(null);
        searchBoxView = null;
        cityFilterView.setOnClickListener(null);
        cityFilterView = null;
        timeFilterView.setOnClickListener(null);
        timeFilterView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
