/*
 * Abstract FrameLayout base that forwards window attach and detach events to the subclass hooks
 * onAttached and onDetached, each called after the framework's own handling. Subclasses also
 * supply a maximum span through getMaxSpan.
 */
package app.ui.window;

import android.widget.FrameLayout;

public abstract class WindowAwareLayout extends FrameLayout {

  public final LocationDecider getLocDecider() {
    throw null;
  }

  public abstract void onAttached();

  public abstract void onDetached();

  public abstract int getMaxSpan();

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.onAttached();
    if (this.getLocDecider() != null) {
      throw null;
    }
    throw null;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.onDetached();
  }

  @Override
  public void onSizeChanged(int updatedWidth, int updatedHeight, int oldWidth, int oldHeight) {
    super.onSizeChanged(updatedWidth, updatedHeight, oldWidth, oldHeight);
    LocationDecider decider = this.getLocDecider();
    if (decider != null) {
      throw null;
    }
    throw null;
  }

  public final void refreshWindowId() {
    // getWindowId is read only while the view is attached, since it returns null for a detached
    // view.
    if (this.isAttachedToWindow()) {
      this.getWindowId();
    }
  }

  protected WindowAwareLayout() {
    super(null);
  }
}
