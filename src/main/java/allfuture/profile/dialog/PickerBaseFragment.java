/*
 * Base DialogFragment that inflates the subclass's layout once, binds ButterKnife to it, and
 * returns the same root view on later onCreateView calls. onViewCreated then runs initViews before
 * onViewReady, so subclasses set up their widgets before the optional ready hook.
 */
package allfuture.profile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class PickerBaseFragment extends androidx.fragment.app.DialogFragment {
  public abstract int getLayoutResId();

  public void onViewReady() {
  }

  public View rootView;

  public abstract void initViews();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(getLayoutResId(), container, false);
      ButterKnife.bind(this, rootView);
    } else {
      // A reused root may still be attached to its old parent; it is removed first because a view
      // can have only one parent.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    initViews();
    onViewReady();
  }
}
