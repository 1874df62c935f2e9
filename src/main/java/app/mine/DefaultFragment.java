/*
 * Shows a placeholder page whose top-bar left image finishes the hosting activity. initView finds
 * the bar through a per-fragment view cache, and onDestroyView empties that cache.
 */
package app.mine;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.ui.share.BaseFragment;

public final class DefaultFragment extends BaseFragment {
  public SparseArray<View> _$_findViewCache;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_all_future_default;
  }

  @Override
  public void initView(final View view, Bundle savedInstanceState) {
    int topBarId = R$id.top_bar;
    if (_$_findViewCache == null) {
      _$_findViewCache = new SparseArray<>();
    }
    // The cache fills only once getView() returns the root. Before that the lookup yields null and
    // nothing is stored, so a later call searches again.
    View topBarView = _$_findViewCache.get(topBarId);
    if (topBarView == null) {
      View root = getView();
      if (root == null) {
        topBarView = null;
      } else {
        topBarView = root.findViewById(topBarId);
        _$_findViewCache.put(topBarId, topBarView);
      }
    }
    TopbarLayout top_bar = (TopbarLayout) topBarView;
    top_bar.getImg_left().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        (DefaultFragment.this._mActivity).finish();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    SparseArray<View> cache = _$_findViewCache;
    if (cache != null) {
      // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up afresh
      // instead of reusing stale instances.
      cache.clear();
    }
  }
}
