/*
 * Fills the activity-info share layout with the item's title, its formatted time and, when one is
 * known, its place. ShareBaseFragment.initView calls setupContent only when activityInfo is set;
 * CreatePostFragment creates this fragment for three cell types and passes both the item and the
 * share data. Views are looked up through a per-fragment SparseArray cache, which onDestroyView
 * empties.
 */
package app.share.post.ui;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Site;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityInfoFragment extends ShareBaseFragment {
    public static final ActivityInfoFactory Companion = new ActivityInfoFactory(null);
    public SparseArray _$_findViewCache;

    public static final class ActivityInfoFactory {
        private ActivityInfoFactory() {
        }

        public /* synthetic */ ActivityInfoFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public void _$_clearFindViewByIdCache() {
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public int getLayoutId() {
        return R.layout.fragment_share_post_activity_0p;
    }

    public void setupContent() {
        FeedItemEx activityInfo2 = getActivityInfo();
        // Throws if no item is set; initView's null check means it normally holds one.
        Intrinsics.checkNotNull(activityInfo2);
        TextView tv_title = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(tv_title, "tv_title");
        tv_title.setText(activityInfo2.getTitle());
        TextView tv_time = (TextView) _$_findCachedViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
        tv_time.setText("时间：" + activityInfo2.getFormatedTimeDesc());
        // Example: an item address of A with a site whose name is null and address is B shows the
        // place label followed by B. If the site's name and address are both null, Java string
        // concatenation shows the word null.
        if (activityInfo2.getAddress() != null || activityInfo2.getSite() != null) {
            String address = activityInfo2.getAddress();
            Site site = activityInfo2.getSite();
            // The site's name, or else its address, takes precedence over the item's address
            if (site != null) {
                address = site.getName();
                if (address == null) {
                    address = site.getAddress();
                }
            }
            TextView tv_address = (TextView) _$_findCachedViewById(R.id.tv_address);
            Intrinsics.checkNotNullExpressionValue(tv_address, "tv_address");
            tv_address.setText("地点：" + address);
            // Returning here keeps the address row visible; only the path below, reached when both
            // address and site are null, hides it.
            return;
        }
        TextView tv_address = (TextView) _$_findCachedViewById(R.id.tv_address);
        Intrinsics.checkNotNullExpressionValue(tv_address, "tv_address");
        // GONE, so the row also gives up its space in the layout.
        tv_address.setVisibility(View.GONE);
    }

    /**
     * Lazily creates the cache, then returns a cached view or finds it under getView(). It returns
     * null before the view exists or after it is torn down; a null lookup is stored but reads back
     * as null, so the lookup is retried next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }
}
