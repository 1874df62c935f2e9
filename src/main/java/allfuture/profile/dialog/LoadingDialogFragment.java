/*
 * Shows a loading layout as a fragment started on the activity's fragment stack, not as a Dialog.
 * showLoading starts it at most once while isShown is set, and dismissLoading pops it.
 * onDestroyView also clears isShown, so a fragment removed another way can be shown again.
 */
package allfuture.profile.dialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.LoadingObserver;
import com.zalrotro.fragmentation.SupportActivity;

import app.collection.CollectionUtils;
import app.ui.share.BaseFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Loading Dialog
 */
public final class LoadingDialogFragment extends BaseFragment {
  public boolean cancelable;
  public boolean isShown = false;
  public final Lazy observer = CollectionUtils.lazy(new Function0<LoadingObserver>(){
    @Override
    public LoadingObserver invoke() {
      return new LoadingObserver(LoadingDialogFragment.this);
    }
  });


  /**
   * Bit 2 of mask marks cancelable as omitted and forces it to true. The owner argument is never
   * forwarded, so this path never registers a lifecycle observer.
   */
  public static void showLoading$default(LoadingDialogFragment receiver, SupportActivity activity, boolean cancelable, LifecycleOwner owner, int mask) {
    if ((mask & 2) != 0) {
      cancelable = true;
    }
    receiver. showLoading(activity, cancelable, null);
  }

  public final void dismissLoading() {
    if (isShown && _mActivity != null) {
      this.pop();
      isShown = false;
    }
  }

  public final void showLoading(SupportActivity activity, boolean cancelable, @Nullable LifecycleOwner owner) {
    if (isShown) {
      return;
    }
    this.cancelable = cancelable;
    // Only non-cancelable loading is tied to the owner's lifecycle. The one lazy LoadingObserver
    // is removed before it is added, so repeated calls keep a single registration.
    if (!cancelable) {
      Lifecycle lifecycle;
      if (owner != null && (lifecycle = owner.getLifecycle()) != null) {
        LoadingObserver removed = (LoadingObserver)this.observer.getValue();
        lifecycle.removeObserver(removed);
      }

      if (owner != null && (lifecycle = owner.getLifecycle()) != null) {
        LoadingObserver added = (LoadingObserver)this.observer.getValue();
        lifecycle.addObserver(added);
      }
    }

    // startDontHideSelf starts this fragment without hiding the current one, so the page stays
    // visible beneath the loading layout.
    activity.extraTransaction().startDontHideSelf(this);
    isShown = true;
  }

  @Override
  public boolean onBackPressedSupport() {
    // Returns cancelable as the answer to whether this fragment handles the back press itself.
    return cancelable;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    isShown = false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_loading;
  }
}
