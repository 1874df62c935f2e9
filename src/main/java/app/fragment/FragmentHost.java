package app.fragment;

import com.zalrotro.fragmentation.SupportFragment;

/**
 * The base of the app's screen fragments: a Fragmentation fragment (start, startForResult, pop,
 * loadRootFragment, _mActivity ...) whose visibility changes reach onVisible / onInvisible, and
 * whose view is set up in lazyInit the first time it is shown (again after a new view, unless the
 * view was re-made in the same main-thread turn, as a pager re-made around its page does).
 */
public abstract class FragmentHost extends SupportFragment implements Fragment2 {
    private boolean lazyInitDone;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
        if (!lazyInitDone) {
            lazyInitDone = true;
            lazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        post(() -> lazyInitDone = getView() != null && lazyInitDone);
    }

    public void lazyInit() {
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }
}
