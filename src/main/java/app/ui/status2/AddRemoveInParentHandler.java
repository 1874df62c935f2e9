/*
 * Shows state views by wrapping them in a full-size FrameLayout that is appended to the
 * container's own parent instead of being put inside the container. Hiding content only makes the
 * container INVISIBLE, and showing content makes it VISIBLE again, so its children keep their own
 * visibility. addStateView records the parent it used and removeStateView takes the wrapper back
 * out of that parent, so a removal must follow an add.
 */
package app.ui.status2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddRemoveInParentHandler<VIEW extends ViewGroup> extends ContainerStatusHandler<VIEW> {
    /**
     * Set on every addStateView; removeStateView uses it to find the wrapper.
     */
    public ViewGroup originalParent;
    public FrameLayout placeholderLayout;

    public AddRemoveInParentHandler(VIEW container) {
        super(container);
    }

    @Override
    public boolean hideGroup(VIEW container) {
        container.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public boolean showGroup(VIEW container) {
        container.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void removeStateView(View stateView, VIEW container) {
        originalParent.removeView(placeholderLayout);
        placeholderLayout.removeView(stateView);
    }

    @Override
    public void addStateView(View stateView, VIEW container) {
        // Throws IllegalArgumentException naming the parent's class when the parent is one of
        // these four types, before anything is added.
        originalParent = (ViewGroup) container.getParent();
        if (originalParent instanceof ViewPager
                || originalParent instanceof AdapterView
                || originalParent instanceof RecyclerView
                || originalParent instanceof SmartRefreshLayout) {
            throw new IllegalArgumentException(new StringBuilder("AddRemoveInParentStatusHandler "
                    + "不能在parent为 ").append(originalParent.getClass().getSimpleName()).append("中使用").toString());
        }
        // The wrapper is created once and reused, so every state view goes into the same
        // FrameLayout.
        if (placeholderLayout == null) {
            placeholderLayout = new FrameLayout(stateView.getContext());
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        placeholderLayout.addView(stateView, lp);
        // Appended last, filling the parent.
        originalParent.addView(placeholderLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
