/*
 * Switches a container between content, loading, error and custom (empty) states. Each public show
 * call goes through changeState, which leaves the current state with hideState and then enters the
 * new one with applyState. Content is left and entered through the subclass's hideGroup and
 * showGroup; the other states add and remove their view through the subclass. The visibility each
 * child had before hiding is kept in originalVisibilities so that restoreVisibility can put it
 * back, and listeners hear of each successful change.
 */
package app.ui.status2;

import android.view.View;
import android.view.ViewGroup;

import app.ui.status.StatusListener;
import app.ui.status.StatusView;
import app.ui.window.WindowAwareLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Concrete subclasses must also extend ContainerStatusHandler, because applyState casts this to it
 * to add state views.
 */
public abstract class ViewStatusManager<VIEW extends ViewGroup> implements StatusView {
    /**
     * State codes for changeState, applyState and hideState; any other value makes both apply and
     * hide return false, so changeState then leaves everything as it is.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_CUSTOM = 3;

    /**
     * Typed as ViewGroup but cast to VIEW on every call to the abstract hooks.
     */
    public ViewGroup container;

    /**
     * A null view makes its state unreachable: applyState and hideState return false for it.
     */
    public View loadingView, errorView, customView;

    /**
     * Starts as CONTENT, so the first switch away hides the container's children through
     * hideGroup.
     */
    public int state = STATE_CONTENT;

    public ArrayList<StatusListener> listeners = new ArrayList<>();

    /**
     * Weakly keyed, so saved entries do not keep detached child views alive.
     */
    public WeakHashMap<View, Integer> originalVisibilities;

    public ViewStatusManager(ViewGroup container) {
        this.container = container;
        this.originalVisibilities = new WeakHashMap<>();
    }

    @Override
    public final void showLoading() {
        changeState(state, STATE_LOADING);
    }

    @Override
    public void addStatusListener(StatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void showContent() {
        changeState(state, STATE_CONTENT);
    }

    /**
     * The empty page is the custom view.
     */
    @Override
    public final void showEmpty() {
        changeState(state, STATE_CUSTOM);
    }

    @Override
    public final void showError() {
        changeState(state, STATE_ERROR);
    }

    /**
     * Returns true only when the state was entered; a null container, a null view for loading,
     * error or custom, or an unknown code gives false.
     */
    public final boolean applyState(int toState) {
        if (container != null) {
            switch (toState) {
                case STATE_LOADING:
                    if (loadingView == null) return false;
                    ((ContainerStatusHandler<VIEW>) this).addStateView(loadingView, (VIEW) container);
                    return true;
                case STATE_ERROR:
                    if (errorView == null) return false;
                    ((ContainerStatusHandler<VIEW>) this).addStateView(errorView, (VIEW) container);
                    return true;
                case STATE_CONTENT:
                    return showGroup((VIEW) container);
                case STATE_CUSTOM:
                    if (customView == null) return false;
                    ((ContainerStatusHandler<VIEW>) this).addStateView(customView, (VIEW) container);
                    return true;
            }
        }
        return false;
    }

    /**
     * Mirror of applyState: removes the state's view, or hides the children for CONTENT, and
     * reports false when nothing could be done.
     */
    public final boolean hideState(int toState) {
        if (container != null) {
            switch (toState) {
                case STATE_LOADING:
                    if (loadingView == null) return false;
                    removeStateView(loadingView, (VIEW) container);
                    return true;
                case STATE_ERROR:
                    if (errorView == null) return false;
                    removeStateView(errorView, (VIEW) container);
                    return true;
                case STATE_CONTENT:
                    return hideGroup((VIEW) container);
                case STATE_CUSTOM:
                    if (customView == null) return false;
                    removeStateView(customView, (VIEW) container);
                    return true;
            }
        }
        return false;
    }

    /**
     * Example: from CONTENT with no loadingView, showLoading hides the children,
     * applyState(LOADING) returns false, and applyState(CONTENT) restores them, so state stays
     * CONTENT and no listener fires. Only if that restore also fails is the exception thrown.
     */
    public final void changeState(int fromState, int toState) {
        if (fromState != toState &&
                hideState(fromState)) {
            if (applyState(toState)) {
                // Listeners run before state is updated, so during the callback state still holds
                // fromState.
                for (StatusListener listener : listeners) {
                    listener.onStatusChanged(fromState, toState);
                }
                // Asks for window insets to be dispatched again so the views now showing receive
                // them.
                container.requestApplyInsets();
                this.state = toState;
            } else if (!applyState(fromState)) {
                throw new IllegalArgumentException("状态不能前进，也不能恢复");
            }
        }
    }

    public abstract void removeStateView(View stateView, VIEW container);

    public abstract boolean showGroup(VIEW container);

    public abstract boolean hideGroup(VIEW container);

    /**
     * Children with no saved entry, such as ones added after hiding, become VISIBLE; entries are
     * read here but not removed.
     */
    public void restoreVisibility(ViewGroup container) {
        final int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            // Restore the saved visibility, visible if none was saved
            View view = container.getChildAt(i);
            Integer visibility = originalVisibilities.get(view);
            view.setVisibility(visibility == null ? View.VISIBLE : visibility);
        }
    }

    public final void hideChildren(ViewGroup container, int setToVisibility) {
        final int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            // WindowAwareLayout children are skipped: their visibility is neither saved nor
            // changed here.
            if (!(view instanceof WindowAwareLayout)) {
                originalVisibilities.put(view, view.getVisibility());
                // Save the current visibility, then override it
                view.setVisibility(setToVisibility);
            }
        }
    }

    /**
     * Refused while the custom state is showing, because hideState would then remove the new view
     * rather than the one that was added.
     */
    public void setCustomView(View customView) {
        if (state == STATE_CUSTOM) {
            throw new IllegalStateException("不能在当前展示状态修改展示view");
        }
        this.customView = customView;
    }

    /**
     * Empty and custom share one slot, so this replaces the custom view.
     */
    public void setEmptyView(View emptyView) {
        setCustomView(emptyView);
    }

    public void setErrorView(View errorView) {
        if (state == STATE_ERROR) {
            throw new IllegalStateException("不能在当前展示状态修改展示view");
        }
        this.errorView = errorView;
    }
}
