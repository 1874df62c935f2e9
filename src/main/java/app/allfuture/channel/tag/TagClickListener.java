/*
 * Opens an image browser from the node page for the single URL held in tag. The transition
 * animations are turned off on both entry and exit.
 */
package app.allfuture.channel.tag;

import android.view.View;

import app.browse.image.BrowseImageBuilder;

public final class TagClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    BrowseImageBuilder builder = BrowseImageBuilder.from(fragment);
    builder.setNeedTransformIn(false);
    builder.setNeedTransformOut(false);
    builder.setUrls(tag);
    builder.start();
  }

  public final String tag;
  public final NodePageFragment fragment;

  public TagClickListener(String tag, NodePageFragment fragment) {
    this.tag = tag;
    this.fragment = fragment;
  }
}
