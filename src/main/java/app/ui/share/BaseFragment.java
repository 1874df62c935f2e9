/*
 * Base fragment that inflates getLayoutId(), binds views with ButterKnife, then calls initView and
 * then initData, so both hooks see bound fields. Views are unbound in onDestroyView. A
 * forceRefresh flag defers one call to forceRefresh() until the fragment next becomes visible or
 * resumes.
 */
package app.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.fragment.Fragment2;
import app.fragment.FragmentHost;

public abstract class BaseFragment extends FragmentHost implements Fragment2 {
    public Unbinder unbinder;
    /**
     * Set through setForceRefresh; the next onVisible or onResume consumes it.
     */
    public boolean forceRefresh;

    public abstract int getLayoutId();

    public void initView(View rootView, Bundle savedInstanceState) {
    }

    public void initData(View rootView, Bundle savedInstanceState) {
    }

    @Override public void onVisible() {
        if (forceRefresh) {
            forceRefresh();
            // Clearing the flag after the call means the refresh runs once, even when both
            // onVisible and onResume fire.
            forceRefresh = false;
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override public void onViewCreated(@androidx.annotation.NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the init hooks, or their bound fields would still be null.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onViewCreated having set unbinder; it releases the view references bound
        // there.
        unbinder.unbind();
    }

    @Override public void onResume() {
        super.onResume();
        if (forceRefresh) {
            forceRefresh();
            forceRefresh = false;
        }
    }

    public void forceRefresh() {

    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
