package allfuture.profile.dialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.Loading$observer$2$1;
import com.zalrotro.fragmentation.SupportActivity;

import app.ui.share.BaseFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Loading Dialog
 */
public final class LoadingDialogFragment extends BaseFragment {
  public boolean cancelable;
  public boolean isShown = false;
  /**
   * Created once on first use, so every showLoading works with the same observer instance.
   */
  public final Lazy observer = d.y.a.a.K2(new Function0<Loading$observer$2$1>(){
    @Override
    public Loading$observer$2$1 invoke() {
      return new Loading$observer$2$1(this);
    }
  });


  /**
   * Bit 2 of mask forces cancelable to true. owner is dropped and null is passed, so no lifecycle
   * observer is attached.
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
    // Ignored while already shown, so the fragment is never started twice.
    if (isShown) {
      return;
    }
    this.cancelable = cancelable;
    // Only non-cancelable loading binds to the owner's lifecycle, and only when owner is non-null.
    if (!cancelable) {
      Lifecycle lifecycle;
      if (owner != null && (lifecycle = owner.getLifecycle()) != null) {
        Loading$observer$2$1 removed = (Loading$observer$2$1)this.observer.getValue();
        ((LifecycleRegistry)lifecycle).mObserverMap.h(removed);
      }

      if (owner != null && (lifecycle = owner.getLifecycle()) != null) {
        Loading$observer$2$1 added = (Loading$observer$2$1)this.observer.getValue();
        lifecycle.a(added);
      }
    }

    activity.extraTransaction().e(this);
    isShown = true;
  }

  @Override
  public boolean onBackPressedSupport() {
    return cancelable;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared on any view teardown so a later showLoading is not blocked.
    isShown = false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_loading;
  }
}
