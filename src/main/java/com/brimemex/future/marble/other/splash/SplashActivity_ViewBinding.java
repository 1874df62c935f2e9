/*
 * Connects SplashActivity's four view fields to views found by id in the given source view, and
 * unbind sets them back to null. unbind may run once only: the cleared target makes a second call
 * throw IllegalStateException.
 */
package com.brimemex.future.marble.other.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import app.util3.Utils;

import com.gartanex.future.marble.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imageView'", ImageView.class);
        target.textJump = Utils.findRequiredViewAsType(source, R.id.text_jump, "field 'textJump'", TextView.class);
        target.advertiseHint = Utils.findRequiredViewAsType(source, R.id.advertise_hint, "field 'advertiseHint'", TextView.class);
        target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottomArea'", FrameLayout.class);
    }

    @Override 
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so that a repeat call fails on the
        // check above.
        this.target = null;

        target.imageView = null;
        target.textJump = null;
        target.advertiseHint = null;
        target.bottomArea = null;
    }
}
