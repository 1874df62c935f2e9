/*
 * Keeps a list of weakly held pairs of a player view and its controller, with the newest at the
 * end. Both getters prune from the tail: they pop entries whose view or controller has been
 * collected until they reach a live one. Stale entries deeper in the list stay until they reach
 * the end or clearRefs removes them.
 */
package app.player.core;

import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import d.b.a.a.a.h.e.controlview.BaseVideoControlView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class PlayerRefQueue {
    public LinkedList<PlayerViewRef> refs = new LinkedList<>();

    /**
     * With clearAll false, only entries whose pinned flag is set survive. With true, pinned
     * entries are removed as well.
     */
    public void clearRefs(boolean clearAll) {
        if (clearAll) {
            this.refs.clear();
        } else {
            Iterator<PlayerViewRef> iterator = this.refs.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().pinned) {
                    iterator.remove();
                }
            }
        }
    }

    // Drops cleared entries from the end and returns the newest live controller
    public BaseVideoControlView getLatestController() {
        while (!this.refs.isEmpty()) {
            PlayerViewRef playerViewRef = this.refs.getLast();
            if (!playerViewRef.isCleared()) {
                WeakReference<BaseVideoControlView> weakReference = playerViewRef.controllerRef;
                if (weakReference != null) {
                    // The referent can still be collected between the isCleared check and get, so
                    // this can return null even for an entry just judged live.
                    return weakReference.get();
                }
                return null;
            }
            this.refs.removeLast();
        }
        return null;
    }

    // Drops cleared entries from the end and returns the newest live view
    public VideoPlayView getLatestView() {
        while (!this.refs.isEmpty()) {
            PlayerViewRef playerViewRef = this.refs.getLast();
            if (!playerViewRef.isCleared()) {
                WeakReference<VideoPlayView> weakReference = playerViewRef.viewRef;
                if (weakReference != null) {
                    return weakReference.get();
                }
                return null;
            }
            this.refs.removeLast();
        }
        return null;
    }
}
