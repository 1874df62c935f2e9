package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;

import z0.c.b;
import z0.c.c;

public class MediaWatchActivity_ViewBinding implements Unbinder {
  public MediaWatchActivity target;

  public View viewBtnSave;

  public View viewBtnShare;

  public MediaWatchActivity_ViewBinding(final MediaWatchActivity target, View source) {
    this.target = target;

    View view;
    target.rvMedia = c.c(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    target.rootView = c.c(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.tvImageIndex = c.c(source, R.id.tv_imageIndex, "field 'tvImageIndex'", TextView.class);
    view = c.b(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = c.b(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MediaWatchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvMedia = null;
    target.rootView = null;
    target.tvImageIndex = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
