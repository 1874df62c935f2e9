/*
 * Shows a picked city's name in the tv_name label of the owner's fragment. It then removes every
 * observer that fragment has on the location LiveData, which stops further updates after the first
 * one.
 */
package app.allfuture.channel.tag;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.labeltext.LabelTextView;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class NameObserver<T> implements Observer<Object> {
  @Override
  public void onChanged(Object value) {
    // The value is cast to City unchecked, so any other type throws ClassCastException here.
    City city = (City) value;
    LabelTextView tv_name = (LabelTextView)owner.getFragment().requireView().findViewById(R.id.tv_name);
    Intrinsics.checkNotNullExpressionValue(city, "it");
    tv_name.setLocation(city.getName());
    // This removes all of the fragment's observers on locationLiveData, not just this one.
    LocationManager2.getInstance().locationLiveData.removeObservers(owner.getFragment());
  }

  public final ChannelHeaderObserver owner;

  public NameObserver(ChannelHeaderObserver owner) {
    this.owner = owner;
  }
}
