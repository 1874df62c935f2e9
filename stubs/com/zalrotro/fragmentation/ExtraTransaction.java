// Stand-in for the Fragmentation library (renamed com.zalrotro.fragmentation), which no registry serves:
// a fragment transaction with a tag and custom animations, run by FragmentStack.
package com.zalrotro.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ExtraTransaction {
    private final FragmentManager fragmentManager;
    private final Fragment from;
    private String tag;
    private int[] animations;

    ExtraTransaction(FragmentManager fragmentManager, Fragment from) {
        this.fragmentManager = fragmentManager;
        this.from = from;
    }

    public ExtraTransaction setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ExtraTransaction setCustomAnimations(int targetFragmentEnter, int currentFragmentPopExit) {
        return setCustomAnimations(targetFragmentEnter, currentFragmentPopExit, 0, 0);
    }

    public ExtraTransaction setCustomAnimations(int targetFragmentEnter, int currentFragmentPopExit,
                                                int currentFragmentPopEnter, int targetFragmentExit) {
        animations = new int[]{targetFragmentEnter, currentFragmentPopExit, currentFragmentPopEnter, targetFragmentExit};
        return this;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(childManager(), containerId, (Fragment) toFragment, tag, animations);
    }

    public void start(ISupportFragment toFragment) {
        FragmentStack.start(fragmentManager, from, (Fragment) toFragment, tag, animations, true, null);
    }

    public void startDontHideSelf(ISupportFragment toFragment) {
        FragmentStack.start(fragmentManager, from, (Fragment) toFragment, tag, animations, false, null);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentStack.start(fragmentManager, from, (Fragment) toFragment, tag, animations, true, requestCode);
    }

    public void startForResultDontHideSelf(ISupportFragment toFragment, int requestCode) {
        FragmentStack.start(fragmentManager, from, (Fragment) toFragment, tag, animations, false, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentStack.pop(fragmentManager);
        FragmentStack.start(fragmentManager, FragmentStack.top(fragmentManager), (Fragment) toFragment, tag, animations, true, null);
    }

    public void remove(ISupportFragment fragment, boolean showPreFragment) {
        fragmentManager.beginTransaction().remove((Fragment) fragment).commitNowAllowingStateLoss();
        if (showPreFragment) {
            Fragment top = FragmentStack.top(fragmentManager);
            if (top != null) {
                fragmentManager.beginTransaction().show(top).commitNowAllowingStateLoss();
            }
        }
    }

    private FragmentManager childManager() {
        return from != null ? from.getChildFragmentManager() : fragmentManager;
    }
}
