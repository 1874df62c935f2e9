// Stand-in for the Fragmentation library (renamed com.zalrotro.fragmentation), which no registry serves:
// the fragment transactions behind start, startForResult, pop, popTo, loadRootFragment and showHideFragment.
// A started fragment goes into its starter's container on the back stack (tagged with its class name); root
// fragments stay off the back stack; a result set with setFragmentResult reaches the starter after the pop.
package com.zalrotro.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class FragmentStack {
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_RESULT_FROM = "fragmentation_arg_result_from";
    static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    static final String ARG_RESULT_BUNDLE = "fragmentation_arg_result_bundle";

    private FragmentStack() {
    }

    static void loadRoot(FragmentManager fm, int containerId, Fragment to, String tag, int[] animations) {
        FragmentTransaction transaction = fm.beginTransaction();
        animate(transaction, animations);
        transaction.add(containerId, to, tag != null ? tag : to.getClass().getName()).commitNowAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction transaction = fm.beginTransaction().show((Fragment) show);
        if (hide == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != show && fragment instanceof ISupportFragment) {
                    transaction.hide(fragment);
                }
            }
        } else if (hide != show) {
            transaction.hide((Fragment) hide);
        }
        transaction.commitNowAllowingStateLoss();
    }

    static void start(FragmentManager fm, Fragment from, Fragment to, String tag, int[] animations,
                      boolean hideFrom, Integer requestCode) {
        if (from == null) {
            from = top(fm);
        }
        if (requestCode != null) {
            Bundle args = to.getArguments() != null ? to.getArguments() : new Bundle();
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_RESULT_FROM, from != null ? from.getTag() : null);
            to.setArguments(args);
        }
        String name = tag != null ? tag : to.getClass().getName();
        FragmentTransaction transaction = fm.beginTransaction();
        animate(transaction, animations);
        transaction.add(from != null ? from.getId() : android.R.id.content, to, name);
        if (hideFrom && from != null) {
            transaction.hide(from);
        }
        // the library queues its actions: this start runs from the main looper's queue (after a pending first layout)
        transaction.addToBackStack(name).commitAllowingStateLoss();
    }

    /** Pops the top entry of fm's back stack; false when there is none. */
    static boolean pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        Fragment popped = top(fm);
        fm.popBackStackImmediate();
        // As the library runs a pop from its action queue, a result the fragment sets right after
        // calling pop() still reaches the starter.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> deliverResult(fm, popped));
        return true;
    }

    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget) {
        Fragment popped = top(fm);
        fm.popBackStackImmediate(target.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> deliverResult(fm, popped));
    }

    static void setResult(Fragment fragment, int resultCode, Bundle bundle) {
        Bundle args = fragment.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        args.putInt(ARG_RESULT_CODE, resultCode);
        args.putBundle(ARG_RESULT_BUNDLE, bundle);
    }

    private static void deliverResult(FragmentManager fm, Fragment popped) {
        Bundle args = popped != null ? popped.getArguments() : null;
        if (args == null || !args.containsKey(ARG_REQUEST_CODE) || popped.isAdded()) {
            return;
        }
        Fragment from = fm.findFragmentByTag(args.getString(ARG_RESULT_FROM));
        if (from instanceof ISupportFragment) {
            ((ISupportFragment) from).onFragmentResult(args.getInt(ARG_REQUEST_CODE),
                    args.getInt(ARG_RESULT_CODE, ISupportFragment.RESULT_CANCELED), args.getBundle(ARG_RESULT_BUNDLE));
        }
    }

    /** The last added Fragmentation fragment of fm. */
    static Fragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return fragments.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * Hands the back press to the shown top fragment of fm, its children first; true when one
     * handled it (its onBackPressedSupport returned true or a child stack was popped).
     */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                FragmentManager children = fragment.getChildFragmentManager();
                return dispatchBack(children) || ((ISupportFragment) fragment).onBackPressedSupport()
                        || pop(children);
            }
        }
        return false;
    }

    private static void animate(FragmentTransaction transaction, int[] animations) {
        if (animations != null) {
            transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        }
    }
}
