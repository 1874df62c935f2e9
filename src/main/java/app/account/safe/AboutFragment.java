/*
 * Shows the About screen: it shows the app version and wires the top bar's back image and four
 * rows to AboutClickListener with indices 0 to 4. Views are found through _$_findCachedViewById,
 * which keeps found views in a SparseArray keyed by view id. onDestroyView clears that cache so
 * that a recreated view hierarchy is not served views from the destroyed one.
 */
package app.account.safe;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends BaseFragment {
    /**
     * Created on first lookup; cleared but not set to null in onDestroyView, so it is reused
     * across view recreations.
     */
    public SparseArray cachedViews;
    /**
     * Starts empty so the version text can still be formatted if the package lookup fails.
     */
    public String versionName = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_about;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TopbarLayout) _$_findCachedViewById(R$id.top_bar)).getImg_left().setOnClickListener(new AboutClickListener(0, this));
        TextView tv_version_name = (TextView) _$_findCachedViewById(R$id.tv_version_name);
        Intrinsics.checkNotNullExpressionValue(tv_version_name, "tv_version_name");
        Object[] objArr = new Object[1];
        // _mActivity comes from BaseFragment; the version is the one of the app's own package.
        PackageManager pm = _mActivity.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(_mActivity.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackag\u2026mActivity.packageName, 0)");
            // PackageInfo.versionName can be null, so null is stored as an empty string instead.
            versionName = packageInfo.versionName != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        objArr[0] = versionName;
        // The single version string fills the format argument of the version resource string.
        tv_version_name.setText(ResourceUtils.getFormattedString(R.string.all_future_version_name, objArr));
        ((ConstraintLayout) _$_findCachedViewById(R$id.agreement)).setOnClickListener(new AboutClickListener(1, this));
        ((ConstraintLayout) _$_findCachedViewById(R$id.privacy)).setOnClickListener(new AboutClickListener(2, this));
        ((ConstraintLayout) _$_findCachedViewById(R$id.behavior)).setOnClickListener(new AboutClickListener(3, this));
        ((ConstraintLayout) _$_findCachedViewById(R$id.complaint)).setOnClickListener(new AboutClickListener(4, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.cachedViews;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }
        // A null result is not a cached miss: a null stored from findViewById reads back as null,
        // so that id is looked up again on the next call.
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = getView();
            // getView is null before the view is created or after it is destroyed; the call then
            // returns null and caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }
}
