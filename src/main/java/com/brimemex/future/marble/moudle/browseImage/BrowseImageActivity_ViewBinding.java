/*
 * Binds the three views that BrowseImageActivity declares with @BindView, looking each up by id in
 * the source view. The constructor fills the fields. unbind nulls them and clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewpagerRelated.BounceBackViewPager;

import butterknife.internal.Utils;

public class BrowseImageActivity_ViewBinding implements Unbinder {

    public BrowseImageActivity target;

    public BrowseImageActivity_ViewBinding(BrowseImageActivity target, View source) {
        this.target = target;

        // Butterknife's required lookups throw when the id is missing, naming the field in the
        // message.
        target.vp_bigImage = Utils.findRequiredViewAsType(source, R.id.vp_bigImage, "field 'vp_bigImage'", BounceBackViewPager.class);
        target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        target.tv_imageIndex = Utils.findRequiredViewAsType(source, R.id.tv_imageIndex, "field 'tv_imageIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        BrowseImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated call fail the check above instead
        // of running twice.
        this.target = null;

        target.vp_bigImage = null;
        target.viewBackground = null;
        target.tv_imageIndex = null;
    }
}
