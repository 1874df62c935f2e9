/*
 * Fills the fragment's grid and empty-text fields from an inflated view and clears them in unbind.
 * findRequiredViewAsType fails if either id is missing or has another type.
 */
package com.brimemex.future.marble.moudle.imagepicker.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;

import butterknife.internal.Utils;

public class PickerImageFragment_ViewBinding implements Unbinder{

  public PickerImageFragment target;

  public PickerImageFragment_ViewBinding(PickerImageFragment target, View source) {
    this.target = target;

    target.pickerImageGridView = Utils.findRequiredViewAsType(source, R.id.picker_images_gridview, "field 'pickerImageGridView'", RecyclerView.class);
    target.tvImageEmpty = Utils.findRequiredViewAsType(source, R.id.picker_image_folder_loading_empty, "field 'tvImageEmpty'", TextView.class);
  }

  @Override public void unbind() {
    PickerImageFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerImageGridView = null;
    target.tvImageEmpty = null;
  }
}
