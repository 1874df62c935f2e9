/*
 * Each run asks the slide callback's host to update its feed items.
 */
package app.map.feed;

public final class DelayedRefreshRunnable implements Runnable {
  @Override
  public final void run() {
      this.target.getHost().updateFeedItems();
  }

    public DelayedRefreshRunnable(SheetSlideCallback target) {
      this.target = target;
  }

  public final SheetSlideCallback target;
}
