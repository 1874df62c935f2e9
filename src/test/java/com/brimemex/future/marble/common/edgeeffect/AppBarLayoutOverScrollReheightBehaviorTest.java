package com.brimemex.future.marble.common.edgeeffect;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app bar that stretches the view tagged "overScroll" when the content is pulled down. */
@RunWith(RobolectricTestRunner.class)
public class AppBarLayoutOverScrollReheightBehaviorTest {
    @Test
    public void aBarWithNoTaggedViewLaysOutAndTakesAPull() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        bar.addView(new FrameLayout(activity), new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppBarLayoutOverScrollReheightBehavior behavior = new AppBarLayoutOverScrollReheightBehavior();
        params.setBehavior(behavior);
        parent.addView(bar, params);
        activity.setContentView(parent);

        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        behavior.onNestedPreScroll(parent, bar, bar, 0, -40, new int[2], ViewCompat.TYPE_TOUCH);

        assertEquals(300, bar.getBottom());
    }
}
