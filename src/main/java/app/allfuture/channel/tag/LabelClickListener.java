/*
 * Opens a city picker when the label is clicked. It sets the picker's first delegated property to
 * false, then starts it from the held NodePageFragment with request code 102. The fragment can
 * match that code when the result comes back.
 */
package app.allfuture.channel.tag;

import com.brimemex.future.marble.moudle.allFuture.common.myview.labeltext.LabelTextView;

import app.city.search.CitySelectFragment;

public final class LabelClickListener implements LabelTextView.LabelClickListener {
  @Override
  public void onLabelClick() {
    CitySelectFragment citySelectFragment = new CitySelectFragment();
    // sets the fragment's first delegated argument to false before opening it
    citySelectFragment.updateGlobalDelegate.setValue(citySelectFragment, CitySelectFragment.propertyReferences[0], Boolean.FALSE);
    fragment.startForResult(citySelectFragment, 102);
  }

  public final NodePageFragment fragment;

  public LabelClickListener(NodePageFragment fragment) {
    this.fragment = fragment;
  }
}
