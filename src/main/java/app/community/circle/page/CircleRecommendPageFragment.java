/*
 * Hosts the recommended-circle page. initView creates a CircleFeedFragment aimed at the recommend
 * feed endpoint with region 0, loads it into the feed container and keeps a reference in
 * feedFragment. On each resume it reports a show event under its page name, and it names itself
 * for page tracking through PageNameProvider.
 */
package app.community.circle.page;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.community.feed.CommunityFeedFragment;
import app.page.Analytics.AnalysisReporter;
import com.alibaba.fastjson.JSONObject;
import app.page.JsonPair;
import app.page.PageNameProvider;
import app.page.PageNameResolver;
import app.ui.share.BaseFragment;
import app.util3.Utils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CircleRecommendPageFragment extends BaseFragment implements PageNameProvider {
    public CommunityFeedFragment feedFragment;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_community_circle;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new child fragment is built on each initView call, and loadRootFragment places it in
        // R.id.feed_container.
        CommunityFeedFragment feedFragment2 = new CircleFeedFragment();
        feedFragment2.setUrl("api/m/future/social/circle/v1/n/recommend/feed");
        feedFragment2.setRegionId(0);
        this.feedFragment = feedFragment2;
        loadRootFragment(R.id.feed_container, feedFragment2);
    }

    @Override
    public String getPageName() {
        return "circlerecommendpage";
    }

    @Override
    public void onResume() {
        super.onResume();
        JsonPair[] paramList = new JsonPair[0];
        Intrinsics.checkNotNullParameter(paramList, "params");
        // The page name is a non-empty literal, so the show event is reported on every resume.
        if ("circlerecommendpage".length() != 0) {
            Analysis analysis = Utils.createAnalysis("circlerecommendpage", "show");
            // The parameter array is empty, so no param object is attached to the event.
            if (!(paramList.length == 0)) {
                JSONObject param = new JSONObject();
                int i = 0;
                int size = paramList.length;
                while (i < size) {
                    JsonPair pair = paramList[i];
                    ((Map) param).put(pair.key, pair.value);
                    i++;
                }
                analysis.setParam(param);
            }
            AnalysisReporter.report(analysis);
        }
    }

    @Override
    public String getParentPageName(Fragment fragment) {
        return PageNameResolver.resolvePageName(this, fragment);
    }
}
