/*
 * Reports a datebar scroll event on every onScrolled callback, which RecyclerView fires many times
 * during one drag and also with (0, 0) after a layout.
 */
package app.home.location;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.page.Analytics;

public final class DateBarScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Analysis analysis = Analytics.newAnalysis();
        analysis.setPageName("datebar");
        analysis.setActionType("scroll");
        Analytics.INSTANCE.report(analysis);
    }
}
