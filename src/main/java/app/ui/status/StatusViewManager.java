/*
 * Adapts a container ViewGroup to StatusView by choosing a ViewStatusManager subclass from the
 * container's type, then forwarding each show call and listener to it. The two-argument
 * constructor also installs an ErrorView, a ListLoadingView and an EmptyView and makes the given
 * listener the error view's retry action. The one-argument constructor installs none of them.
 */
package app.ui.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.status2.AddRemoveInParentHandler;
import app.ui.status2.ConstraintStatusHandler;
import app.ui.status2.FrameStatusHandler;
import app.ui.status2.LinearStatusHandler;
import app.ui.status2.RelativeStatusHandler;
import app.ui.status2.ViewStatusManager;

public class StatusViewManager implements StatusView {
    /**
     * createContainer sets this in both constructors, so it is non-null once construction
     * finishes.
     */
    public ViewStatusManager status;

    public StatusViewManager(ViewGroup container, View.OnClickListener loadingListener) {
        // createContainer must run first, because every following step goes through status.
        createContainer(container);
        ErrorView errorView = new ErrorView(container.getContext());
        ListLoadingView loadingView = new ListLoadingView(container.getContext());
        EmptyView customView = new EmptyView(container.getContext());
        // loadingListener becomes the retry action on the ErrorView, and the EmptyView's own click
        // listener is left unset.
        errorView.setLoadingListener(loadingListener);
        // The ErrorView becomes the error view and the EmptyView becomes the custom (empty) view.
        setContentView(errorView);
        ViewStatusManager manager = status;
        // Same guard as setContentView, but on the loading status. The loading and custom views are only
        // replaced when it passes.
        if (manager.state == ViewStatusManager.STATE_LOADING) {
            throw new IllegalStateException("\u4e0d\u80fd\u5728\u5f53\u524d\u5c55\u793a\u72b6\u6001\u4fee\u6539\u5c55\u793aview");
        }
        manager.loadingView = loadingView;
        // The custom view goes through setCustomView, while the loading view is written to the
        // field directly.
        manager.setCustomView(customView);
    }

    public StatusViewManager(ViewGroup container) {
        createContainer(container);
    }

    @Override
    public void showLoading() {
        status.showLoading();
    }

    @Override
    public void addStatusListener(StatusListener listener) {
        status.addStatusListener(listener);
    }

    @Override
    public void showContent() {
        status.showContent();
    }

    @Override
    public void showEmpty() {
        status.showEmpty();
    }

    @Override
    public void showError() {
        status.showError();
    }


    /**
     * 按容器类型（线性、FrameLayout、相对、Constraint）创建对应的状态处理器，其余类型使用通用处理器
     */
    public final void createContainer(ViewGroup container) {
        // LinearLayout, FrameLayout, ConstraintLayout and RelativeLayout are separate ViewGroup
        // subclasses, so at most one check matches. A ViewGroup of any other type falls back to
        // AddRemoveInParentHandler.
        if (container instanceof LinearLayout) {
            status = new LinearStatusHandler((LinearLayout) container);
        } else if (container instanceof FrameLayout) {
            status = new FrameStatusHandler((FrameLayout) container);
        } else if (container instanceof ConstraintLayout) {
            status = new ConstraintStatusHandler((ConstraintLayout) container);
        } else if (container instanceof RelativeLayout) {
            status = new RelativeStatusHandler((RelativeLayout) container);
        } else {
            status = new AddRemoveInParentHandler<>(container);
        }
    }

    /**
     * Stores the given view in manager.errorView, which is how the two-argument constructor
     * installs its ErrorView.
     */
    public void setContentView(View contentView) {
        ViewStatusManager manager = status;
        // Throws IllegalStateException while the error status shows, so the error view cannot
        // change then.
        if (manager.state == ViewStatusManager.STATE_ERROR) {
            throw new IllegalStateException("\u4e0d\u80fd\u5728\u5f53\u524d\u5c55\u793a\u72b6\u6001\u4fee\u6539\u5c55\u793aview");
        }
        manager.errorView = contentView;
    }

}
