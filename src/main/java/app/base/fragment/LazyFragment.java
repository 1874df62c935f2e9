/*
 * Fragment that keeps its first view across view recreation and calls lazyLoad once on first
 * display. It calls lazyLoad again on a later onResume or view creation while isReloading is true
 * and the view exists.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends BaseFragment {
    public View curView;
    public boolean isVisible;
    public abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.curView == null) {
            // isInit is set only when the view is first built, so returning the cached view does
            // not trigger another lazyLoad.
            this.curView = super.onCreateView(inflater, container, savedInstanceState);
            isInit = true;
        }
        return this.curView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lazyLoadIfInit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isVisible = true;
        this.lazyLoadIfInit();
    }

    @Override
    public void reload() {
        this.lazyLoad();
    }

    public void lazyLoadIfInit() {
        if (this.isVisible && (this.isInit || this.isReloading)) {
            // isInit is cleared before lazyLoad runs, so the onResume that follows onViewCreated
            // does not load a second time.
            this.isInit = false;
            this.lazyLoad();
            this.isReloading = false;
        }
    }

    public boolean isInit = true;
    public boolean isReloading = false;
}
