/*
 * Runs when an entrance in the banner head is tapped, acting as a two-argument Kotlin function of
 * index and view. It looks up the CircleInfo at that index in the provider's entrance items and
 * reports a hotcircleclick analytics event carrying the circle id as circleID. It then opens the
 * circle's action link through SchemeHandler. The entrance list is read from the provider at click
 * time, once for the report and again for the link.
 */
package app.community.feed.card;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.feed.adapter.DelegateListHost;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.user.bean.CircleInfo;
import com.alibaba.fastjson.JSONObject;
import app.util3.Utils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class EntranceClickHandler extends Lambda<Unit> implements Function2<Integer, View, Unit> {
    public final BannerHeadProvider provider;

    public EntranceClickHandler(BannerHeadProvider provider, DelegateListHost callback) {
        // 2 is the arity passed to Kotlin's Lambda base class for the two-parameter invoke.
        super(2);
        this.provider = provider;
    }

    @Override
    public Unit invoke(Integer clickedIndex, View clickedView) {
        int index = clickedIndex.intValue();
        Intrinsics.checkNotNullParameter(clickedView, "<anonymous parameter 1>");
        // An index outside the entrance list throws before anything is reported or opened.
        Object entrance = BannerHeadProvider.itemOf(this.provider).getEntranceItems().get(index);
        Intrinsics.checkNotNullExpressionValue(entrance, "item.entranceItems[index]");
        JsonPair[] paramList = new JsonPair[]{new JsonPair("circleID", String.valueOf(((CircleInfo) entrance).getId()))};
        Intrinsics.checkNotNullParameter(paramList, "params");
        boolean emptyPageName = false;
        // The page name literal is non-empty, so emptyPageName stays false and the event is always
        // sent.
        if ("circlerecommend".length() == 0) {
            emptyPageName = true;
        }
        if (!emptyPageName) {
            Analysis analysis = Utils.createAnalysis("circlerecommend", "hotcircleclick");
            JSONObject param = new JSONObject();
            int i = 0;
            int size = paramList.length;
            while (i < size) {
                JsonPair pair = paramList[i];
                ((Map) param).put(pair.key, pair.value);
                i++;
            }
            analysis.setParam(param);
            AnalysisReporter.report(analysis);
        }
        SchemeHandler instance = SchemeHandler.getInstance();
        Object clickedEntrance = BannerHeadProvider.itemOf(this.provider).getEntranceItems().get(index);
        Intrinsics.checkNotNullExpressionValue(clickedEntrance, "item.entranceItems[index]");
        instance.handleLink(((CircleInfo) clickedEntrance).getAction(), true, SchemeHandler.FROM_OTHERS);
        return Unit.INSTANCE;
    }
}
