package app.fragment;

import com.zalrotro.fragmentation.SupportFragment;

/**
 * The base of the app's screen fragments: a Fragmentation fragment (start, startForResult, pop,
 * loadRootFragment, _mActivity ...) whose visibility changes reach onVisible / onInvisible.
 */
public abstract class FragmentHost extends SupportFragment implements Fragment2 {

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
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
