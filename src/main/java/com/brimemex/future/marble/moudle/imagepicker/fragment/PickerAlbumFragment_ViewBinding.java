/*
 * Connects PickerAlbumFragment to its loading views and album ListView, and later disconnects
 * them. The constructor looks up four views by id in source and assigns them to the fragment's
 * fields; Butter Knife's findRequiredViewAsType throws when a view is missing or of the wrong
 * type. unbind nulls those fields and drops the target.
 */
package com.brimemex.future.marble.moudle.imagepicker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;

public class PickerAlbumFragment_ViewBinding implements Unbinder {


    public PickerAlbumFragment target;

    public PickerAlbumFragment_ViewBinding(PickerAlbumFragment target, View source) {
        this.target = target;

        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.picker_image_folder_loading, "field 'loadingLay'", LinearLayout.class);
        target.loadingTips = Utils.findRequiredViewAsType(source, R.id.picker_image_folder_loading_tips, "field 'loadingTips'", TextView.class);
        target.loadingEmpty = Utils.findRequiredViewAsType(source, R.id.picker_image_folder_loading_empty, "field 'loadingEmpty'", TextView.class);
        target.albumListView = Utils.findRequiredViewAsType(source, R.id.picker_image_folder_listView, "field 'albumListView'", ListView.class);
    }

    @Override
    public void unbind() {
        PickerAlbumFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, so a second unbind call hits the IllegalStateException
        // above.
        this.target = null;

        target.loadingLay = null;
        target.loadingTips = null;
        target.loadingEmpty = null;
        target.albumListView = null;
    }
}
