/*
 * Connects the views of SingleImageFragment's layout to its fields and wires the HD label's click,
 * which starts a Glide file download of the fragment's current sourceUrl. The download reports to
 * an HdProgressListener and an HdImageTarget. unbind reverses the work: it clears every view field
 * and the click listener so the fragment stops holding views.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.CircleProgressView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.zendezo.DownloadManager;
import app.image.cache.AppRequestManager;
import app.browse.image.HdProgressListener;
import app.browse.image.HdImageTarget;

import com.bumptech.glide.RequestBuilder;
import java.io.File;

import app.util6.CommonUtils;

public class SingleImageFragment_ViewBinding implements Unbinder {
  public SingleImageFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View hdStateView;

  /**
   * Each lookup fails fast through Utils if the layout lacks the id or has the wrong view type, so
   * layout and fields must stay in step.
   */
  public SingleImageFragment_ViewBinding(final SingleImageFragment fragment, View source) {
    this.target = fragment;

    fragment.img_browseImage = Utils.findRequiredViewAsType(source, R.id.img_browseImage, "field 'img_browseImage'", TransPhotoView.class);
    fragment.subsamplingScaleImageView = Utils.findRequiredViewAsType(source, R.id.iv_subsampling_scale, "field 'subsamplingScaleImageView'", SubsamplingScaleImageView.class);
    fragment.progressBar_browseImage = Utils.findRequiredViewAsType(source, R.id.progressBar_browseImage, "field 'progressBar_browseImage'", CircleProgressView.class);
    fragment.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_browseImageHDState, "field 'tvHDState' and method 'downLoadHD'");
    fragment.tvHDState = Utils.castView(view, R.id.tv_browseImageHDState, "field 'tvHDState'", TextView.class);
    hdStateView = view;
    // The debouncing listener drops rapid repeat taps. The label is also disabled on the first
    // valid tap so it cannot start a second download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // imageInfo is never null here in practice, because initViews hides this label when the
        // item is missing.
        if (!TextUtils.isEmpty(fragment.imageInfo.getHDUrl())) {
          fragment.tvHDState.setEnabled(false);
          AppRequestManager requestManager = CommonUtils.getRequestManager(fragment.getContext());
          // The progress listener is registered under the same URL that is then loaded, so the
          // download's progress reaches it.
          DownloadManager.getInstance().addListener(fragment.sourceUrl, new HdProgressListener(fragment));
          RequestBuilder<File> requestBuilder = requestManager.asFile();
          requestBuilder.load(fragment.sourceUrl);
          requestBuilder.into(new HdImageTarget(fragment));
        }
      }
    });
    fragment.layout_titleDesc = Utils.findRequiredViewAsType(source, R.id.layout_titleDesc, "field 'layout_titleDesc'", ViewGroup.class);
    fragment.tv_imageTitle = Utils.findRequiredViewAsType(source, R.id.tv_browseImageTitle, "field 'tv_imageTitle'", TextView.class);
    fragment.tv_imageDesc = Utils.findRequiredViewAsType(source, R.id.tv_browseImageDesc, "field 'tv_imageDesc'", TextView.class);
    fragment.layout_viewmore = Utils.findRequiredView(source, R.id.layout_viewmore, "field 'layout_viewmore'");
  }

  @Override
  public void unbind() {
    SingleImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_browseImage = null;
    target.subsamplingScaleImageView = null;
    target.progressBar_browseImage = null;
    target.mRootView = null;
    target.tvHDState = null;
    target.layout_titleDesc = null;
    target.tv_imageTitle = null;
    target.tv_imageDesc = null;
    target.layout_viewmore = null;

    hdStateView.setOnClickListener(null);
    hdStateView = null;
  }
}
