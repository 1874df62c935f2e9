/*
 * Base fragment providing a main-thread coroutine scope, a set of Destroyable objects, optional
 * EventBus registration and a status view around the content. onCreate builds the scope,
 * onCreateView builds the view and its status presenter, onViewCreated runs loadData, onPreInit,
 * initViews and onPostInit in that order, and onDestroy tears everything down.
 */
package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import app.presenter.Destroyable;
import app.ui.status.StatusAnalyticsObserver;
import app.ui.status.StatusView;
import app.ui.status.StatusViewManager;

import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.greenrobot.eventbus.EventBus;

import app.util6.CommonUtils;

public abstract class BaseFragment extends RxFragment implements CoroutineScope, ActivityHost {
    public CoroutineContext coroutineContext;
    /**
     * Subclasses add to this set; each member's onDestroy runs when the fragment is destroyed, and
     * the set is then emptied.
     */
    public Set<Destroyable> disposables;
    public FragmentActivity activity;
    /**
     * Status view placed over the content; it stays null when no view was created.
     */
    public StatusView presenter;
    public CompletableJob job;

    public abstract void initViews(View view, Bundle bundle);

    public abstract void loadData(Bundle bundle);

    public abstract int getLayoutId();

    public StatusView createPresenter(ViewGroup viewGroup) {
        // The status view's retry action calls reload, which by default reruns loadData with no
        // saved state.
        return new StatusViewManager(viewGroup, view -> reload());
    }

    public void reload() {
        this.loadData(null);
    }

    public View createCustomView() {
        return null;
    }

    public void onPreInit() {
    }

    public void onPostInit() {
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException unless the host is a FragmentActivity.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        job = JobKt.Job(null);
        // Coroutines started in this scope run on the main dispatcher as children of job, so
        // cancelling job in onDestroy cancels all of them.
        coroutineContext = Dispatchers.getMain().plus(job);
        this.disposables = new HashSet<>();
        // useEventBus must give its final answer by now. onDestroy checks registration itself
        // before unregistering.
        if (this.useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup realContent;
        View view;
        View customView = this.createCustomView();
        // A custom view wins over the layout id; a layout id of 0 with no custom view leaves view
        // null, so no presenter is made and null is returned.
        view = customView != null ? this.createCustomView() : (this.getLayoutId() != 0 ? inflater.inflate(this.getLayoutId(), container, false) : null);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // Only these four layout types host the status view directly. Any other view is wrapped in
        // a full-size FrameLayout that becomes the returned view, so onViewCreated and initViews
        // receive the wrapper.
        if (view instanceof ViewGroup && ((realContent = (ViewGroup) view) instanceof LinearLayout || realContent instanceof FrameLayout || realContent instanceof RelativeLayout || realContent instanceof ConstraintLayout)) {
            presenter = this.createPresenter(realContent);
            presenter.addStatusListener(new StatusAnalyticsObserver(this));
        } else if (view != null) {
            FrameLayout wrapper = new FrameLayout(inflater.getContext());
            wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            presenter = this.createPresenter(wrapper);
            presenter.addStatusListener(new StatusAnalyticsObserver(this));
            view = wrapper;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!CommonUtils.isEmpty(this.disposables)) {
            for (Destroyable destroyable : this.disposables) {
                destroyable.onDestroy();
            }
            this.disposables.clear();
        }
        job.cancel(null);
        // Unregisters only when this fragment is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data loading starts before initViews, so loadData must not depend on views that
        // initViews sets up.
        this.loadData(savedInstanceState);
        this.onPreInit();
        this.initViews(view, savedInstanceState);
        this.onPostInit();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    /**
     * Subclasses return true here to be registered with EventBus in onCreate.
     */
    public boolean useEventBus() {
        return false;
    }
}
