/*
 * Reports a datebar/scroll analytics event from every onScrolled call of the RecyclerView it is
 * attached to.
 */
package app.home.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class DateBarScrollListener extends RecyclerView.OnScrollListener {
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
        // The tested literal is non-empty, so the report runs on every call, whatever dx and dy
        // are, zero included.
        if (!("datebar".length() == 0)) {
            Analytics.AnalysisReporter.report(Utils.createAnalysis("datebar", "scroll"));
        }
    }
}
