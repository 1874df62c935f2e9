/*
 * Handles the three outcomes of a dialog whose confirm button sets the series flag on a shared
 * ItemPage to false, passes the controller, item and page to RemindWebFragment.deleteRemind, and
 * then reports three analytics events. Each event carries the same five parameters, built from the
 * feed item's id, common tag ids, position and related tag ids. After the reports, an optional
 * callback receives a serialized map holding flag=1. The cancel button only passes the controller
 * and item to RemindWebFragment.trackCancelRemind, and dismissal passes the listener to
 * CommonDialogConfigurator.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import app.allfuture.common.paging.ItemPage;
import app.collection.CollectionUtils;
import allfuture.profile.dialog.CommonDialogConfigurator;
import app.page.Analytics;
import app.page.JsonPair;
import app.param.ParamMap;
import app.util.StringUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CancelConfirmListener implements CommonDialogFragment.CommonDialogListener {
    /**
     * May be null; onConfirm checks it before invoking, so a listener built without one still
     * deletes and reports.
     */
    public final Function1 callback;
    public final RemindWebFragment controller;
    public final FeedItem item;
    /**
     * Shared with deleteRemind; onConfirm overwrites its series flag, so callers holding the same
     * ItemPage see false afterwards.
     */
    public final ItemPage seriesState;

    public CancelConfirmListener(RemindWebFragment controller, FeedItem item, ItemPage seriesState, Function1 callback) {
        this.controller = controller;
        this.item = item;
        this.seriesState = seriesState;
        this.callback = callback;
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onCancel() {
        // Leaves seriesState untouched and neither deletes nor invokes the callback.
        RemindWebFragment.trackCancelRemind(this.controller, this.item);
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onConfirm() {
        // Written before deleteRemind so the ItemPage it receives already carries series=false;
        // swapping the two lines would hand it whatever flag the page held before.
        this.seriesState.setSeries(false);
        RemindWebFragment.deleteRemind(this.controller, this.item, this.seriesState);
        RemindWebFragment controller = this.controller;
        FeedItem item = this.item;
        // A null controller makes throw null raise a NullPointerException here, so no event is
        // reported and the callback never runs.
        if (controller == null) {
            throw null;
        }
        // Keys in slot order: activeID, firstTag, series, position, tagID; each of the three
        // events below rebuilds these five from the item.
        JsonPair[] params = new JsonPair[5];
        params[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds = item.getCommonTagIds();
        // The ArrayList argument only sets the initial capacity, and the list still grows as the
        // loop appends.
        ArrayList<String> commonTags = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds, 10));
        // Each id is narrowed with longValue and handed, together with the list being filled, to
        // appendLongToList; the list is then joined with "," into firstTag, and an empty id
        // iterable leaves it empty.
        for (Number number : commonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags);
        }
        params[1] = new JsonPair("firstTag", StringUtils.join(commonTags, ","));
        // A literal string matching the false flag written above, not a boolean.
        params[2] = new JsonPair("series", "False");
        params[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds, 10));
        for (Number number : relatedCommonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags);
        }
        params[4] = new JsonPair("tagID", StringUtils.join(relatedTags, ","));
        // First event: remindbutton/cancelclick, reported only after the delete call.
        Analysis analysis = Utils.createAnalysisWithArray(params, "params", "remindbutton", "cancelclick");
        ParamMap paramMap = new ParamMap();
        // The bound 5 must equal the array length; a sixth parameter needs both changed, or it is
        // left out of the map. The five keys are distinct, so the map ends with five entries.
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params[i];
            ((Map) paramMap).put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        Analytics.AnalysisReporter.report(analysis);

        // Second event, dlg_cancelconfirm/show, built again from the item rather than by reusing
        // the first array.
        JsonPair[] params1 = new JsonPair[5];
        params1[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
        ArrayList<String> commonTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
        for (Number number : commonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags1);
        }
        params1[1] = new JsonPair("firstTag", StringUtils.join(commonTags1, ","));
        params1[2] = new JsonPair("series", "False");
        params1[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds1 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds1, 10));
        for (Number number : relatedCommonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags1);
        }
        params1[4] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
        Analysis analysis1 = Utils.createAnalysisWithArray(params1, "params", "dlg_cancelconfirm", "show");
        ParamMap paramMap1 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params1[i];
            ((Map) paramMap1).put(pair.key, pair.value);
        }
        analysis1.setParam(paramMap1);
        Analytics.AnalysisReporter.report(analysis1);

        JsonPair[] params2 = new JsonPair[5];
        params2[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds2 = item.getCommonTagIds();
        ArrayList<String> commonTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds2, 10));
        for (Number number : commonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags2);
        }
        params2[1] = new JsonPair("firstTag", StringUtils.join(commonTags2, ","));
        params2[2] = new JsonPair("series", "False");
        params2[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds2 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds2, 10));
        for (Number number : relatedCommonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags2);
        }
        params2[4] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
        // Third event, dlg_cancelconfirm/okclick; it is reported after the show event.
        Analysis analysis2 = Utils.createAnalysisWithArray(params2, "params", "dlg_cancelconfirm", "okclick");
        ParamMap paramMap2 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params2[i];
            ((Map) paramMap2).put(pair.key, pair.value);
        }
        analysis2.setParam(paramMap2);
        Analytics.AnalysisReporter.report(analysis2);

        // Runs only after all three reports have been sent.
        Function1 function1 = this.callback;
        if (function1 != null) {
            ParamMap flagMap = new ParamMap();
            flagMap.put("flag", 1);
            function1.invoke(flagMap.serialize());
        }
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onDismiss() {
        // Dismissal does nothing beyond passing this listener to the configurator.
        CommonDialogConfigurator.configure(this);
    }
}
