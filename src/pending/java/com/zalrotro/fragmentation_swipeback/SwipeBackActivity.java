/*
 * Adds swipe-to-dismiss to a fragment-hosting activity. onCreate makes the window and decor
 * backgrounds transparent and creates a full-size SwipeBackLayout. onPostCreate attaches that
 * layout to the activity. canActivitySwipeBack allows the whole activity to swipe only while no
 * Fragment2 has its delegate both active and visible.
 */
package com.zalrotro.fragmentation_swipeback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalrotro.fragmentation.SupportActivity;

import lib.swipeback.activity.host.SwipeBackActivityHelper;
import lib.swipeback.activity.host.SwipeBackActivityHost;
import lib.swipeback.core.Fragment2;
import lib.swipeback.core.SwipeBackLayout;

public abstract class SwipeBackActivity extends SupportActivity implements SwipeBackActivityHost {
    public final SwipeBackActivityHelper helper = new SwipeBackActivityHelper(this);

    @Override
    public boolean canActivitySwipeBack() {
        int count = 0;
        // The activity may only swipe back while no fragment has both delegate flags set
        for (Fragment fragment : this.helper.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment2) {
                Fragment2 swipeFragment = (Fragment2) fragment;
                if (swipeFragment.getSupportDelegate().active && swipeFragment.getSupportDelegate().visible) {
                    count++;
                }
            }
        }
        // A single matching fragment is enough to block the activity-level swipe.
        if (count > 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackActivityHelper swipeHelper = this.helper;
        // Both backgrounds are made transparent so whatever lies beneath shows through while the
        // layout is dragged.
        swipeHelper.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        swipeHelper.activity.getWindow().getDecorView().setBackgroundColor(0);
        swipeHelper.swipeLayout = new SwipeBackLayout(swipeHelper.activity);
        // -1 is MATCH_PARENT for width and height.
        swipeHelper.swipeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackActivityHelper swipeHelper = this.helper;
        // Attaching in onPostCreate runs after onCreate, a subclass's included, so the layout
        // exists and the content view is already set.
        swipeHelper.swipeLayout.attachToActivity(swipeHelper.activity);
    }
}
