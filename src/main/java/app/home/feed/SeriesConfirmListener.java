/*
 * Handles a dialog whose cancel and confirm buttons both call RemindWebFragment.deleteRemind and
 * differ in the series flag they first write to the shared ItemPage: false for cancel, true for
 * confirm. Each button then reports three analytics events that carry the item's id, common tag
 * ids, position, related tag ids and that flag as the string "False" or "True". Only the confirm
 * path invokes the optional callback with a serialized flag=1 map. Dismissal passes the listener
 * to CommonDialogConfigurator.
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

public final class SeriesConfirmListener implements CommonDialogFragment.CommonDialogListener {
    /**
     * May be null; only onConfirm reads it, after a null check, so the cancel button never reaches
     * the caller through it.
     */
    public final Function1 callback;
    public final RemindWebFragment controller;
    public final FeedItem item;

    /**
     * Each button overwrites this page's series flag right before deleteRemind receives it, so the
     * value left afterwards reflects the button that was pressed.
     */
    public final ItemPage seriesState;

    /**
     * Parameter order is controller, seriesState, item, callback, unlike CancelConfirmListener's
     * controller, item, seriesState, callback; the types differ, so a swapped argument fails to
     * compile.
     */
    public SeriesConfirmListener(RemindWebFragment controller, ItemPage seriesState, FeedItem item, Function1 callback) {
        this.controller = controller;
        this.seriesState = seriesState;
        this.item = item;
        this.callback = callback;
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onCancel() {
        // The cancel button here still deletes; writing false first means deleteRemind gets an
        // ItemPage with series=false.
        this.seriesState.setSeries(false);
        RemindWebFragment.deleteRemind(this.controller, this.item, this.seriesState);
        RemindWebFragment controller = this.controller;
        FeedItem item = this.item;
        // A null controller makes throw null raise a NullPointerException, so none of the three
        // events below is reported.
        if (controller == null) {
            throw null;
        }
        // Keys in slot order: activeID, firstTag, series, position, tagID; the other two events
        // rebuild the same five from the item.
        JsonPair[] params = new JsonPair[5];
        params[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds = item.getCommonTagIds();
        ArrayList<String> commonTags = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds, 10));
        // Each id is narrowed with longValue and passed with the list to appendLongToList; the
        // list is then joined with "," into firstTag, and an empty id iterable leaves it empty.
        for (Number number : commonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags);
        }
        params[1] = new JsonPair("firstTag", StringUtils.join(commonTags, ","));
        // String "False", matching the flag written to seriesState in this method.
        params[2] = new JsonPair("series", "False");
        params[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds, 10));
        for (Number number : relatedCommonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags);
        }
        params[4] = new JsonPair("tagID", StringUtils.join(relatedTags, ","));
        // Same remindbutton/cancelclick name that onConfirm sends, so only the series parameter
        // ("False" here, "True" there) tells the two buttons apart in this event.
        Analysis analysis = Utils.createAnalysisWithArray(params, "params", "remindbutton", "cancelclick");
        ParamMap paramMap = new ParamMap();
        // The bound 5 must equal the array length; adding a parameter means changing both. With
        // five distinct keys, the map ends with five entries.
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params[i];
            ((Map) paramMap).put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        Analytics.AnalysisReporter.report(analysis);

        // Second event, dlg_seriescancelconfirm/show; it is sent after the button press, as it is
        // in onConfirm.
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
        Analysis analysis1 = Utils.createAnalysisWithArray(params1, "params", "dlg_seriescancelconfirm", "show");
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
        // onlythisclick is what separates this button from onConfirm's okclick under the same
        // dialog name.
        Analysis analysis2 = Utils.createAnalysisWithArray(params2, "params", "dlg_seriescancelconfirm", "onlythisclick");
        ParamMap paramMap2 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params2[i];
            ((Map) paramMap2).put(pair.key, pair.value);
        }
        analysis2.setParam(paramMap2);
        // Ends without touching the callback, so a caller waiting on it is notified only by the
        // confirm button.
        Analytics.AnalysisReporter.report(analysis2);
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onConfirm() {
        // Written before deleteRemind so it receives series=true; this is the only place in the
        // listener that sets the flag to true.
        this.seriesState.setSeries(true);
        RemindWebFragment.deleteRemind(this.controller, this.item, this.seriesState);
        RemindWebFragment controller = this.controller;
        FeedItem item = this.item;
        if (controller == null) {
            throw null;
        }
        JsonPair[] params = new JsonPair[5];
        params[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds = item.getCommonTagIds();
        ArrayList<String> commonTags = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds, 10));
        for (Number number : commonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags);
        }
        params[1] = new JsonPair("firstTag", StringUtils.join(commonTags, ","));
        // String "True", kept in step with the flag set at the top of this method.
        params[2] = new JsonPair("series", "True");
        params[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds, 10));
        for (Number number : relatedCommonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags);
        }
        params[4] = new JsonPair("tagID", StringUtils.join(relatedTags, ","));
        // Same event name as in onCancel; the series value is what differs.
        Analysis analysis = Utils.createAnalysisWithArray(params, "params", "remindbutton", "cancelclick");
        ParamMap paramMap = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params[i];
            ((Map) paramMap).put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        Analytics.AnalysisReporter.report(analysis);

        JsonPair[] params1 = new JsonPair[5];
        params1[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
        ArrayList<String> commonTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
        for (Number number : commonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags1);
        }
        params1[1] = new JsonPair("firstTag", StringUtils.join(commonTags1, ","));
        params1[2] = new JsonPair("series", "True");
        params1[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds1 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds1, 10));
        for (Number number : relatedCommonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags1);
        }
        params1[4] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
        // Dialog show event, reported after the choice, in the same position as in onCancel.
        Analysis analysis1 = Utils.createAnalysisWithArray(params1, "params", "dlg_seriescancelconfirm", "show");
        ParamMap paramMap1 = new ParamMap();
        // Same 5-slot copy as above; the loop bound and the array size must change together.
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
        params2[2] = new JsonPair("series", "True");
        params2[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedCommonTagIds2 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds2, 10));
        for (Number number : relatedCommonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags2);
        }
        params2[4] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
        // okclick marks this button; onCancel reports onlythisclick instead.
        Analysis analysis2 = Utils.createAnalysisWithArray(params2, "params", "dlg_seriescancelconfirm", "okclick");
        ParamMap paramMap2 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = params2[i];
            ((Map) paramMap2).put(pair.key, pair.value);
        }
        analysis2.setParam(paramMap2);
        Analytics.AnalysisReporter.report(analysis2);

        // Runs only when a callback was given, after all three reports, with the serialized result
        // of a ParamMap holding only flag=1.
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
