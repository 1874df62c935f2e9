/*
 * Binds the views of a CategoryChannelFragment into its fields and routes clicks on the category
 * menu and the refresh button to the fragment's onViewClicked, as a ButterKnife Unbinder. The
 * constructor does every lookup against the source view. unbind nulls the same fields and removes
 * both listeners, and it may be called only once. The two clickable views are also kept in this
 * binding's own fields, so their listeners can be detached after the fragment fields are cleared.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;

import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

public class CategoryChannelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public CategoryChannelFragment target;

  public View viewCategoryMenu;

  /**
   * The refresh button has no field on the fragment, so this reference is the only one unbind can
   * use to detach its listener.
   */
  public View viewBtnRefresh;

  public CategoryChannelFragment_ViewBinding(final CategoryChannelFragment target, View source) {
    View view;
    this.target = target;

    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
    // One lookup serves both the categoryMenu field and the click binding; the view is cast to
    // ImageView afterwards.
    view = Utils.findRequiredView(source, R.id.category_menu, "field 'categoryMenu' and method 'onViewClicked'");
    target.categoryMenu = Utils.castView(view, R.id.category_menu, "field 'categoryMenu'", ImageView.class);
    viewCategoryMenu = view;
    // DebouncingOnClickListener ignores taps that follow one another too closely, then hands the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", AllFutureFilterWidget.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", FrameLayout.class);
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rv_feed, "field 'rvFeed'", RecyclerView.class);
    target.vpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vpCategory'", ViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopbarLayout.class);
    target.mapTopBar = Utils.findRequiredViewAsType(source, R.id.map_top_bar, "field 'mapTopBar'", LinearLayout.class);
    target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", LinearLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomRefreshLayout.class);
    target.topArea = Utils.findRequiredViewAsType(source, R.id.top_area, "field 'topArea'", ConstraintLayout.class);
    // extraShade is kept as a plain View, so no cast to a narrower type is done.
    target.extraShade = Utils.findRequiredView(source, R.id.extra_shade, "field 'extraShade'");
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.no_data_desc, "field 'noDataDesc'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchHint'", TextView.class);
    target.btnMapMode = Utils.findRequiredViewAsType(source, R.id.btn_mapMode, "field 'btnMapMode'", TextView.class);
    // Only a click binding: the view is not stored on the fragment, so onViewClicked must
    // recognise it from the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryChannelFragment target = this.target;
    // Throws on a second call, because the line below clears target during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.categoryMenu = null;
    target.rvTag = null;
    target.filters = null;
    target.filterContainer = null;
    target.rvFeed = null;
    target.vpCategory = null;
    target.topbar = null;
    target.mapTopBar = null;
    target.netError = null;
    target.noDataIcon = null;
    target.noData = null;
    target.refreshLayout = null;
    target.topArea = null;
    target.extraShade = null;
    target.noDataDesc = null;
    target.btnBack = null;
    target.searchHint = null;
    target.btnMapMode = null;

    // Removing the anonymous listeners releases the reference to the fragment that they captured
    // and that these views still hold.
    viewCategoryMenu.setOnClickListener(null);
    viewCategoryMenu = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
