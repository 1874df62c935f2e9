/*
 * Keeps tuition flags in one private SharedPreferences file. Each category has a selection boolean
 * under a "category_<id>" key, and each channel flag is stored under the raw channel code. An
 * integer tuition step is read and written through tuitionStepDelegate, which is built over the
 * same preferences. showTuitionMask opens a mask fragment over the activity only while the step is
 * 0, passing the source view's visible rectangle, and then moves the step to 1. From then on
 * hasShownTuitionMask reports true. All state lives in statics set by the static initializer, and
 * instance is the one shared object.
 */
package app.future.tuition.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import com.zalrotro.fragmentation.ExtraTransaction;
import com.zalrotro.fragmentation.SupportActivity;

import kotlin.collections.CollectionsKt;

import app.util3.Utils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class TuitionManager {

    /**
     * Property reference handed to the delegate on every get and set of the tuition step.
     */
    public final static KProperty[] delegatedProperties = {
        Utils.createProxy(TuitionManager.class, "tuitionStep", "getTuitionStep()I", 0)
        };

    public final static SharedPreferences preferences;
    public final static TuitionManager instance = new TuitionManager();

    public final static ReadWriteProperty tuitionStepDelegate;

    public final boolean isCategorySelected(long categoryId) {

        // For example, categoryId 42 reads key "category_42". A category that was never stored
        // reads as false.
        return preferences.getBoolean("category_" + categoryId, false);
    }

    public final void setCategorySelected(long categoryId, boolean selected) {

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate isCategorySelected call already sees the new value.
        preferences.edit().putBoolean("category_" + categoryId, selected).apply();
    }

    public final void setChannelFlag(String channelCode, boolean selected) {

        Intrinsics.checkNotNullParameter(channelCode, "channelCode");

        // The channel code is the key itself, with no prefix, so it shares one key space with the
        // "category_" entries.
        preferences.edit().putBoolean(channelCode, selected).apply();
    }

    public final void showTuitionMask(SupportActivity activity, View sourceView) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Stays null when no source view is given, and the mask fragment then receives null
        // instead of a list.
        List tranRects = null;

        if (sourceView != null) {
            Rect rect = new Rect();
            // Fills rect with the part of the view that is visible on screen, in the window's
            // coordinates. This is the area the mask is told about.
            sourceView.getGlobalVisibleRect(rect);

            tranRects = CollectionsKt.listOf(rect);
        }

        // The mask is shown only while the tuition step is still at its start
        if (((Number)this.tuitionStepDelegate.getValue(this, delegatedProperties[0])).intValue() == 0) {
            ExtraTransaction extraTransaction = activity.extraTransaction();
            TuitionMaskFragment maskFragment = new TuitionMaskFragment();
            // The rectangles must be set here, before the fragment is started, because the
            // fragment reads them in initView.
            maskFragment.transRectsDelegate.setValue(maskFragment, TuitionMaskFragment.transRectsProperties[0], tranRects);

            // The mask reports its dismissal through this request code with result code 100002.
            extraTransaction.startForResultDontHideSelf(maskFragment, 100001);

            // The step is raised as soon as the mask is started, not when it is dismissed, so a
            // second call while it is still open shows nothing.
            tuitionStepDelegate.setValue(this, delegatedProperties[0], 1);

        }

    }

    public final boolean hasShownTuitionMask() {

        // Uses >= 1, so any later step value also counts as shown.
        return ((Number)this.tuitionStepDelegate.getValue(this, delegatedProperties[0])).intValue() >= 1;
    }

    static {
        SharedPreferences sharedPreferences = CommonUtils.appContext.getSharedPreferences("all_future_tuition_manager", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "ApplicationManager.getCo\u2026r\", Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
        // Every method reads preferences or this delegate, so both must be set here before any
        // call.
        tuitionStepDelegate = AppUtils2.intPreference(preferences, 0, null, 2);
    }
}
