package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.gartanex.future.marble.R;

/**
 * The binding ButterKnife.bind looks up for CitySelectDialog (missing from the first commit): its
 * @BindView fields, and the back and clear buttons sent to onViewClicked.
 */
public class CitySelectDialog_ViewBinding implements Unbinder {
  public CitySelectDialog target;

  public View iconBackView;

  public View btnDeleteView;

  public CitySelectDialog_ViewBinding(final CitySelectDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvLocaleHistory = Utils.findRequiredViewAsType(source, R.id.rv_locale_history, "field 'rvLocaleHistory'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'noResult'", TextView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
    target.viewpagerCities = Utils.findRequiredViewAsType(source, R.id.viewpager_cities, "field 'viewpagerCities'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CitySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.searchLayout = null;
    target.etSearch = null;
    target.rvLocaleHistory = null;
    target.noResult = null;
    target.rvSearchResult = null;
    target.tabIndicator = null;
    target.viewpagerCities = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
