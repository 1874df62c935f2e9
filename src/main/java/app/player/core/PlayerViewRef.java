/*
 * Pairs a video play view with its control view through weak references, so holding the pair keeps
 * neither one alive. The pair counts as cleared once either referent is gone. Equality compares
 * only live referents, while the hash is fixed at construction.
 */
package app.player.core;

import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import d.b.a.a.a.h.e.controlview.BaseVideoControlView;

import java.lang.ref.WeakReference;

public class PlayerViewRef {
    /**
     * Read by PlayerRefQueue.clearRefs, where pinned entries survive a partial clear.
     */
    public boolean pinned;
    public WeakReference<VideoPlayView> viewRef;
    public WeakReference<BaseVideoControlView> controllerRef;
    private final int refHash;

    public PlayerViewRef(VideoPlayView videoPlayView, BaseVideoControlView baseVideoControlView) {
        this.viewRef = new WeakReference<>(videoPlayView);
        this.controllerRef = new WeakReference<>(baseVideoControlView);
        // Computed once from the referents' own hash codes, with a null referent counting as 0.
        // For example, a view hash of 2 and a controller hash of 5 give 2*31+5 = 67.
        this.refHash = (videoPlayView != null ? videoPlayView.hashCode() : 0) * 31 + (baseVideoControlView != null ? baseVideoControlView.hashCode() : 0);
    }

    // True once either the view or its controller has been collected
    public boolean isCleared() {
        WeakReference<VideoPlayView> view = this.viewRef;
        if (view != null && view.get() != null) {
            WeakReference<BaseVideoControlView> controller = this.controllerRef;
            // Live only while both referents are still reachable.
            return !(controller != null && controller.get() != null);
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerViewRef)) {
            return false;
        }
        PlayerViewRef playerViewRef = (PlayerViewRef) obj;
        WeakReference<VideoPlayView> view = this.viewRef;
        // A pair with a collected referent on either side equals only itself, even if it held the
        // same objects before they were collected.
        if (view != null && view.get() != null) {
            WeakReference<BaseVideoControlView> controller = this.controllerRef;
            if (!(controller != null && controller.get() != null)) {
                return false;
            }
            WeakReference<VideoPlayView> otherView = playerViewRef.viewRef;
            if (!(otherView != null && otherView.get() != null)) {
                return false;
            }
            WeakReference<BaseVideoControlView> otherController = playerViewRef.controllerRef;
            if (!(otherController != null && otherController.get() != null)) {
                return false;
            }
            // Falls back to the referents' own equals methods.
            return this.viewRef.get().equals(playerViewRef.viewRef.get()) && this.controllerRef.get().equals(playerViewRef.controllerRef.get());
        }
        return false;
    }

    /**
     * Hashes the referents as they were at construction, so the value stays the same after the referents
     * are collected.
     */
    @Override
    public int hashCode() {
        return this.refHash;
    }
}
