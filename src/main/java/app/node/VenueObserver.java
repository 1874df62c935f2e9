/*
 * Forwards each ActivityPlace that a LiveData emits to the activity's parseVenue. The cast
 * requires ActivityPlace values, and a null value fails the not-null check before the activity
 * sees it.
 */
package app.node;

import com.brimemex.future.marble.moudle.allFuture.node.NoAvatarSingleNodeActivity;

import androidx.lifecycle.Observer;

import app.allfuture.common.paging.ActivityPlace;

import kotlin.jvm.internal.Intrinsics;

public final class VenueObserver implements Observer {
    public final NoAvatarSingleNodeActivity activity;

    public VenueObserver(NoAvatarSingleNodeActivity noAvatarSingleNodeActivity) {
        this.activity = noAvatarSingleNodeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        ActivityPlace activityPlace = (ActivityPlace) value;
        Intrinsics.checkNotNullExpressionValue(activityPlace, "it");
        this.activity.parseVenue(activityPlace);
    }
}
