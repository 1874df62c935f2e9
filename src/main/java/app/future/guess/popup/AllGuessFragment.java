/*
 * Provides the feed page for the full guess list. All loading comes from CommunityFeedFragment,
 * and the page reports "allguess" as its name. It keeps its own id-to-view cache, which
 * onDestroyView empties so that views from a destroyed layout are not reused.
 * CommunityGuessFragment creates it and sets its feed path.
 */
package app.future.guess.popup;

import android.util.SparseArray;
import android.view.View;

import app.community.feed.CommunityFeedFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AllGuessFragment extends CommunityFeedFragment {
    public static final Companion Companion = new Companion(null);
    public SparseArray _$_findViewCache;

    public AllGuessFragment() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        SparseArray _$_findViewCache = this._$_findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray<>();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(viewId);
                this._$_findViewCache.put(viewId, view);
                return view;
            }
        }
        return view;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String getPageName() {
        return "allguess";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
