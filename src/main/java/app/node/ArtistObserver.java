/*
 * Forwards each PersonInfo that a LiveData emits to the activity's parseArtist. The unchecked cast
 * means it must only observe PersonInfo values, and a null value fails the not-null check before
 * it reaches the activity.
 */
package app.node;

import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;

import androidx.lifecycle.Observer;

import app.allfuture.common.paging.PersonInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ArtistObserver implements Observer {
    public final AvatarSingleNodeActivity activity;

    public ArtistObserver(AvatarSingleNodeActivity avatarSingleNodeActivity) {
        this.activity = avatarSingleNodeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        PersonInfo personInfo = (PersonInfo) value;
        Intrinsics.checkNotNullExpressionValue(personInfo, "it");
        this.activity.parseArtist(personInfo);
    }
}
