/*
 * Binds the topbar and rich-text editor panel of an EditPerformanceDetailActivity by looking each
 * one up by id in the given source view, and clears both fields again on unbind.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.RichTextEditorPanel;

import butterknife.internal.Utils;

public class EditPerformanceDetailActivity_ViewBinding implements Unbinder {
  public EditPerformanceDetailActivity target;

  public EditPerformanceDetailActivity_ViewBinding(EditPerformanceDetailActivity target,
      View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopbarLayout.class);
    target.editorPanel = Utils.findRequiredViewAsType(source, R.id.editor_panel, "field 'editorPanel'", RichTextEditorPanel.class);
  }

  @Override
  public void unbind() {
    EditPerformanceDetailActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here rather than silently
    // writing nulls again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topbar = null;
    target.editorPanel = null;
  }
}
