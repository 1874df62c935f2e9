/*
 * Binds three views from the inflated layout into CropResultActivity's public fields and clears
 * them again. The constructor looks up each view by id and requires it to exist with the expected
 * type. unbind sets the activity's three fields and its own reference to null. Calling unbind a
 * second time throws, because the reference is already null.
 */
package com.brimemex.future.marble.AHcommon.Image;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.AHcommon.uCrop.view.UCropView;

import butterknife.internal.Utils;

public class CropResultActivity_ViewBinding implements Unbinder {
    public CropResultActivity activity;


    public CropResultActivity_ViewBinding(CropResultActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.uCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'uCropView'", UCropView.class);
        activity.pbLoadingLayout = Utils.findRequiredViewAsType(source, R.id.pb_loading_layout, "field 'pbLoadingLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CropResultActivity target = this.activity;
        // A null reference means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.toolbar = null;
        target.uCropView = null;
        target.pbLoadingLayout = null;
    }
}
