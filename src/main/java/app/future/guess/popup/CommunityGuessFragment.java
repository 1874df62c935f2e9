/*
 * Hosts two feed pages behind a pair of tab labels: the full guess feed and the user's own guess
 * record. Each page gets its own API feed path in the constructor. initView wires the labels and
 * loads both pages into one container, and selectTab restyles the labels and shows the chosen
 * page. The selected index is kept in a static field, so every instance shares it and it outlives
 * the view.
 */
package app.future.guess.popup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import java.util.Arrays;

import app.community.feed.CommunityFeedFragment;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import app.util6.CommonUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.StateClickListener;

public final class CommunityGuessFragment extends BaseFragment {
    /**
     * Index of the last selected tab: 0 is all guesses, 1 is the record. Only selectTab writes it.
     */
    public static int selectedTab;

    public static final Companion Companion = new Companion(null);

    public SparseArray _$_findViewCache;

    public final AllGuessFragment allGuessFragment;

    public final MyGuessRecordFragment recordFragment;

    /**
     * initView fills this in the same order as pages, so index i of both arrays refers to the same
     * tab.
     */
    public final TextView[] tabViews;

    public final CommunityFeedFragment[] pages;

    public CommunityGuessFragment() {
        AllGuessFragment allFragment = new AllGuessFragment();
        allFragment.setFeedPath("api/m/future/social/guess/v1/n/feed");
        allGuessFragment = allFragment;
        MyGuessRecordFragment myFragment = new MyGuessRecordFragment();
        myFragment.setFeedPath("api/m/future/social/guess/v1/n/my/feed");
        recordFragment = myFragment;
        tabViews = new TextView[2];
        pages = new CommunityFeedFragment[]{allGuessFragment, recordFragment};
    }

    /**
     * Gives the label at the tab index the text_3 color and a bold face, and resets every other
     * label to text_6 and the normal face. It then shows pages[tab]. tab must be 0 or 1, and
     * initView must have run first, because the labels are only stored there.
     */
    public static final void selectTab(CommunityGuessFragment fragment, int tab) {
        int index = 0;
        TextView[] views = fragment.tabViews;

        for (TextView tabView : views) {
            int i = index++;
            if (i == tab) {
                tabView.setTextColor(ResourceUtils.getColor2(R.color.text_3));
                tabView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabView.setTextColor(ResourceUtils.getColor2(R.color.text_6));
                tabView.setTypeface(Typeface.DEFAULT);
            }
        }

        selectedTab = tab;
        fragment.showHideFragment(fragment.pages[tab]);
    }

    @Override
    public void initView(View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The labels are stored before the click listeners are set, so any click that reaches
        // selectTab finds them.
        tabViews[0] = (TextView) _$_findCachedViewById(R$id.tv_allGuess);
        tabViews[1] = (TextView) _$_findCachedViewById(R$id.tv_guessRecord);
        // Each label gets a gray ripple and a StateClickListener built with its tab index and this
        // fragment.
        CommonUtils.setRippleBackground((TextView) _$_findCachedViewById(R$id.tv_allGuess), ResourceUtils.getColor2(R.color.gray), null, 2);
        ((TextView) _$_findCachedViewById(R$id.tv_allGuess)).setOnClickListener(new StateClickListener(0, this));
        CommonUtils.setRippleBackground((TextView) _$_findCachedViewById(R$id.tv_guessRecord), ResourceUtils.getColor2(R.color.gray), null, 2);
        ((TextView) _$_findCachedViewById(R$id.tv_guessRecord)).setOnClickListener(new StateClickListener(1, this));
        CommunityFeedFragment[] rootFragments = this.pages;
        // Arrays.copyOf passes a fresh array as the varargs argument. The 0 selects the page shown
        // first, the full guess feed.
        loadMultipleRootFragment(R.id.fragmentContainer, 0, Arrays.copyOf(rootFragments, rootFragments.length));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray _$_findViewCache = this._$_findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Same lazy id-to-view cache as the feed pages, cleared in onDestroyView.
     */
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
    public int getLayoutId() {
        return R.layout.fragment_all_future_community_guess;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
