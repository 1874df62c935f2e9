/*
 * Binds the views of a CategoryChannelFragment2 into its fields and wires two of them to its
 * onViewClicked handler, as a ButterKnife Unbinder. The constructor does every lookup against the
 * given source view and also keeps the two clickable views in this binding's own fields. unbind
 * later clears every target field and detaches both listeners. unbind can run only once per
 * binding, because it clears its own target reference first.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;

import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

public class CategoryChannelFragment2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  public CategoryChannelFragment2 target;

  /**
   * Kept apart from target.allTagLayout so unbind can still reach this view to detach its listener
   * after the fragment field is nulled.
   */
  public View viewAllTagContent;

  public View viewTagMore;

  public CategoryChannelFragment2_ViewBinding(final CategoryChannelFragment2 target, View source) {
    View view;
    this.target = target;

    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.vpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vpCategory'", ViewPager.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopbarLayout.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", AllFutureFilterWidget.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", FrameLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", RelativeLayout.class);
    target.tagBar = Utils.findRequiredViewAsType(source, R.id.tag_bar, "field 'tagBar'", RelativeLayout.class);
    // One lookup serves both the allTagLayout field and the click binding, which is why the
    // description names both; the view is cast to FrameLayout afterwards.
    view = Utils.findRequiredView(source, R.id.all_tag_content, "field 'allTagLayout' and method 'onViewClicked'");
    target.allTagLayout = Utils.castView(view, R.id.all_tag_content, "field 'allTagLayout'", FrameLayout.class);
    viewAllTagContent = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, then
    // doClick forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_more, "field 'tagMore' and method 'onViewClicked'");
    target.tagMore = Utils.castView(view, R.id.tag_more, "field 'tagMore'", ImageView.class);
    viewTagMore = view;
    // Same handler as the all-tag view, so onViewClicked receives the clicked view and must tell
    // the two apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClicked(_view);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchHint'", TextView.class);
    target.btnMapMode = Utils.findRequiredViewAsType(source, R.id.btn_mapMode, "field 'btnMapMode'", TextView.class);
    target.mapTopBar = Utils.findRequiredViewAsType(source, R.id.map_top_bar, "field 'mapTopBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryChannelFragment2 target = this.target;
    // A second unbind call fails here, because the line below clears target during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.rvTag = null;
    target.vpCategory = null;
    target.topBar = null;
    target.filters = null;
    target.filterContainer = null;
    target.tagLayout = null;
    target.tagBar = null;
    target.allTagLayout = null;
    target.tagMore = null;
    target.btnBack = null;
    target.searchHint = null;
    target.btnMapMode = null;
    target.mapTopBar = null;

    // The anonymous listeners capture the fragment, so they are removed from the views to drop
    // that reference.
    viewAllTagContent.setOnClickListener(null);
    viewAllTagContent = null;
    viewTagMore.setOnClickListener(null);
    viewTagMore = null;
  }
}
