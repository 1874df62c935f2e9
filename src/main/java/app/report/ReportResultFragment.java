/*
 * Shows the result screen after a report. It goes back to the previous screen when the top bar's
 * left image is tapped, or automatically two seconds after the view is set up. The top bar is
 * found through a view cache that is created on first use and cleared with the view, and the
 * pending automatic back is cancelled when the fragment is destroyed.
 */
package app.report;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;
import com.zalrotro.fragmentation.SupportActivity;

import app.ui.share.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReportResultFragment extends BaseFragment {
    /**
     * Maps view ids to views that have been found; it is created on first lookup and cleared in
     * onDestroyView so old views are not reused.
     */
    public SparseArray viewCache;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed back runs
     * there.
     */
    public final Handler handler = new Handler();

    public final Runnable backRunnable = new Runnable() {
        @Override
        public final void run() {
            ReportResultFragment.getHostActivity(ReportResultFragment.this).onBackPressed();
        }
    };

    public static final SupportActivity getHostActivity(ReportResultFragment fragment) {
        return fragment._mActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_report_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Look up the top bar through the view cache
        int topBarId = R$id.top_bar;
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View topBarView = (View) viewCache.get(topBarId);
        // A miss is cached only when the root view exists, so a lookup made before the view is
        // available is tried again next time.
        if (topBarView == null) {
            View root = getView();
            if (root == null) {
                topBarView = null;
            } else {
                topBarView = root.findViewById(topBarId);
                viewCache.put(topBarId, topBarView);
            }
        }
        TopbarLayout topBar = (TopbarLayout) topBarView;
        // Throws if the top bar was not found.
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        topBar.getImg_left().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ReportResultFragment.getHostActivity(ReportResultFragment.this).onBackPressed();
                    }
                }
        );

        // The same runnable object is posted here and removed in onDestroy, which lets the
        // automatic back be cancelled.
        this.handler.postDelayed(this.backRunnable, 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the automatic back if the fragment is destroyed before the two seconds pass.
        this.handler.removeCallbacks(this.backRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
