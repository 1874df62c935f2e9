/*
 * Binds the four panel views the subclass adds, after the superclass constructor has bound the
 * pager, background and index label. target2 keeps the subclass-typed reference. unbind clears
 * these four fields first and then calls super.unbind for the rest, so a second call throws
 * IllegalStateException.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import butterknife.internal.Utils;

public class BrowseImageFromVPActivity_ViewBinding extends BrowseImageActivity_ViewBinding {
	public BrowseImageFromVPActivity target2;

	public BrowseImageFromVPActivity_ViewBinding(BrowseImageFromVPActivity target, View source) {
		super(target, source);

		// Kept separately from the base target, whose type cannot reach the subclass's fields.
		this.target2 = target;

		target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
		target.viewContentBackground = Utils.findRequiredView(source, R.id.view_content_background, "field 'viewContentBackground'");
		target.layout_panel = Utils.findRequiredViewAsType(source, R.id.layout_panel, "field 'layout_panel'", LinearLayout.class);
		target.tvBrowseimageSummary = Utils.findRequiredViewAsType(source, R.id.tv_browseimage_summary, "field 'tvBrowseimageSummary'", TextView.class);
	}

	@Override
	public void unbind() {
		BrowseImageFromVPActivity target = this.target2;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so a repeated unbind fails the check above; super.unbind then
		// clears the base target.
		this.target2 = null;

		target.viewShadow = null;
		target.viewContentBackground = null;
		target.layout_panel = null;
		target.tvBrowseimageSummary = null;

		super.unbind();
	}
}
