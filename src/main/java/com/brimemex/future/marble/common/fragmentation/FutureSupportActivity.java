/*
 * Abstract base activity that fixes the setup order for its subclasses. onCreate inflates
 * getContentViewID, binds ButterKnife views and adds a weak reference to the shared ActivityStack
 * list. onPostCreate then calls initView and initData in that order, so both see bound views.
 * onDestroy removes the activity from the stack and unbinds. Activity results are also passed to
 * ShareHelper, and getResources applies AutoSize density unless the subclass implements
 * CancelAdapt.
 */
package com.brimemex.future.marble.common.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrotro.fragmentation.SupportActivity;

import app.share.ShareListener;
import app.base.fragment.ActivityHost;
import app.ui.share.ShareHelper;
import app.ui.share.ShareHost;
import app.lifecycle.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;

public abstract class FutureSupportActivity extends SupportActivity implements ActivityHost, ShareHost {
    /**
     * Set in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to share dispatch after the normal handling, whatever its requestCode.
        onShareResult(this, requestCode, resultCode, data);
    }

    /**
     * Layout resource that onCreate inflates; each subclass must supply it.
     */
    public abstract int getContentViewID();

    /**
     * The views the pages look up are in their own layouts: seen non-null from Kotlin, as the SDK's
     * android.jar shows it (Robolectric's android-all marks Activity.findViewById @Nullable).
     */
    @androidx.annotation.NonNull
    @Override
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Empty by default; onPostCreate calls it before initData.
     */
    public void initView(Bundle savedInstanceState) {}

    public void initData(Bundle savedInstanceState) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        // Binding must follow setContentView so the views exist.
        unbinder = ButterKnife.bind(this);
        // Registers this activity in the shared activity stack.
        ActivityStack.getInstance();
        // The list is created here if the shared field is still null.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new LinkedList<>();
        }
        // A weak reference, so the stack does not keep a finished activity in memory.
        ActivityStack.activityStack.add(new WeakReference<>(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        unbinder.unbind();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and state restore, so bound views and restored state are both
        // available.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        // CancelAdapt marks activities that opt out of AutoSize density conversion.
        if (this instanceof CancelAdapt) {
            return super.getResources();
        }
        // Global density is adjusted on every call before the resources are returned.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    public void setShareListener(ShareListener shareListener) {
        ShareHelper.registerListener(this, shareListener);
    }

    @Override
    public void onShareResult(Activity activity, int requestCode, int responseCode, Intent data) {
        ShareHelper.dispatchShareResult(this, activity, requestCode, responseCode, data);
    }

    @Override
    public Context getContext() {
        // The activity is its own Context for the ActivityHost and ShareHost contracts.
        return this;
    }
}
