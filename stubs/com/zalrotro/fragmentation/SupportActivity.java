// Stand-in for the Fragmentation library (renamed com.zalrotro.fragmentation), which no registry serves:
// an activity that hosts the fragment stack: loads root fragments, starts and pops fragments, and hands
// the back press to the shown fragment before popping the stack or finishing.
package com.zalrotro.fragmentation;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SupportActivity extends AppCompatActivity {

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getSupportFragmentManager(), null);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, (Fragment) toFragment, null, null);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        FragmentStack.showHide(getSupportFragmentManager(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentStack.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        extraTransaction().start(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        extraTransaction().startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        extraTransaction().startWithPop(toFragment);
    }

    public void pop() {
        FragmentStack.pop(getSupportFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return (ISupportFragment) FragmentStack.top(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!FragmentStack.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** With nothing left to pop, the activity finishes. */
    public void onBackPressedSupport() {
        if (!FragmentStack.pop(getSupportFragmentManager())) {
            finish();
        }
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
