/*
 * Handles the buttons of a dialog that chooses whether a reminder covers one feed item or its
 * related series as well. Both confirm and cancel report a fixed sequence of analytics events,
 * each with the same five parameters built from the feed item and the manager's page tag. They
 * then pass the choice to the manager's submitRemind, mark the item and refresh the list adapter,
 * and may show a toast. The manager's pending and confirmed flags decide whether the time-picker
 * events are included. Dismissal only hands the listener to a configurator.
 */
package app.remind;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import allfuture.profile.dialog.CommonDialogConfigurator;
import app.common.adapter.BaseQuickAdapter;
import app.collection.CollectionUtils;
import app.page.Analytics;
import app.page.JsonPair;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.util3.Utils;
import app.util4.AppUtils2;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SeriesRemindDialogListener implements CommonDialogFragment.CommonDialogListener {
    /**
     * Supplies the page tag used as the position parameter, the three flags that decide which
     * time-picker events are reported, and submitRemind, which receives the final choice.
     */
    public final RemindManager manager;
    public final FeedItem feedItem;
    /**
     * Raw list that is handed unchanged to submitRemind on either button; this class never reads
     * or changes it.
     */
    public final List reminds;
    /**
     * Optional: when it is null, neither button updates the item's remind flags or refreshes any
     * list.
     */
    public final BaseQuickAdapter adapter;

    /**
     * Stores references only. manager and feedItem are dereferenced at the start of onCancel and
     * onConfirm, so both must be non-null before either button fires.
     */
    public SeriesRemindDialogListener(RemindManager manager, FeedItem feedItem, List reminds, BaseQuickAdapter adapter) {
        this.manager = manager;
        this.feedItem = feedItem;
        this.reminds = reminds;
        this.adapter = adapter;
    }

    /**
     * Single-item path: every event carries series False, submitRemind gets false, and only the
     * hasRemind flag is set on the item.
     */
    @Override
    public void onCancel() {
        RemindManager manager = this.manager;
        FeedItem feedItem = this.feedItem;
        // Read once and reused as the position parameter of every event reported below.
        String position = manager.getPageTag();

        // The parameter slots are fixed as activeID, firstTag, series, position and tagID. The
        // array size and the copy loop bound of 5 must change together if a parameter is added.
        JsonPair[] pairs = new JsonPair[5];
        // activeID is whatever Utils.appendFeedItemId writes for this item into a new builder.
        pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
        Iterable commonTagIds = feedItem.getCommonTagIds();
        // Each common tag id is converted with longValue and appended as a string to this list by
        // Utils.appendLongToList. An element that is not a Number fails the cast in the loop
        // header with a ClassCastException.
        ArrayList<String> commonTags = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds, 10));
        for (Number number : (Iterable<Number>) commonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags);
        }
        // The strings are joined with a comma separator, so ids that render as 12 and 40 give a
        // firstTag of 12,40.
        String firstTag = StringUtils.join(commonTags, ",");
        pairs[1] = new JsonPair("firstTag", firstTag);
        pairs[2] = new JsonPair("series", "False");
        pairs[3] = new JsonPair("position", position);
        // tagID is built the same way from the related tag ids, so the common and related sets
        // stay separate parameters.
        Iterable relatedCommonTagIds = feedItem.getRelatedCommonTagIds();
        ArrayList<String> relatedTags = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags);
        }
        String tagId = StringUtils.join(relatedTags, ",");
        pairs[4] = new JsonPair("tagID", tagId);
        // The pairs go to the Analysis factory under the params key for the remindbutton addclick
        // event. They are then also copied into a JSONObject that becomes the analysis param.
        Analysis analysis = Utils.createAnalysisWithArray(pairs, "params", "remindbutton", "addclick");
        JSONObject paramMap = new JSONObject();
        // Copies every slot. A slot left unset would throw a NullPointerException on pair.key, so
        // all five must be filled above.
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs[i];
            ((Map) paramMap).put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        // This is reported before submitRemind runs, so the event is already sent whatever the
        // submission then does.
        Analytics.instance.report(analysis);
        // Time-picker events are reported only when yearMonthPending or timePickerPending is set.
        // For example, timeConfirmed true with both pending flags false reports neither the show
        // nor the itemclick event.
        if (manager.yearMonthPending || manager.timePickerPending) {
            JsonPair[] pairs1 = new JsonPair[5];
            pairs1[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
            Iterable commonTagIds1 = feedItem.getCommonTagIds();
            ArrayList<String> commonTags1 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds1, 10));
            for (Number number : (Iterable<Number>) commonTagIds1) {
                Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags1);
            }
            String firstTag1 = StringUtils.join(commonTags1, ",");
            pairs1[1] = new JsonPair("firstTag", firstTag1);
            pairs1[2] = new JsonPair("series", "False");
            pairs1[3] = new JsonPair("position", position);
            Iterable relatedCommonTagIds1 = feedItem.getRelatedCommonTagIds();
            ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds1, 10));
            for (Number number : (Iterable<Number>) relatedCommonTagIds1) {
                Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags1);
            }
            String tagId1 = StringUtils.join(relatedTags1, ",");
            pairs1[4] = new JsonPair("tagID", tagId1);
            // These are the same five parameters, now tagged as the show event of
            // dlg_chooseremindtime.
            Analysis analysis1 = Utils.createAnalysisWithArray(pairs1, "params", "dlg_chooseremindtime", "show");
            JSONObject paramMap1 = new JSONObject();
            for (int i = 0; i < 5; i++) {
                JsonPair pair = pairs1[i];
                ((Map) paramMap1).put(pair.key, pair.value);
            }
            analysis1.setParam(paramMap1);
            Analytics.instance.report(analysis1);
            // itemclick is nested inside the pending check, so in a single call it can only follow
            // the matching show event.
            if (manager.timeConfirmed) {
                JsonPair[] pairs2 = new JsonPair[5];
                pairs2[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
                Iterable commonTagIds2 = feedItem.getCommonTagIds();
                ArrayList<String> commonTags2 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds2, 10));
                for (Number number : (Iterable<Number>) commonTagIds2) {
                    Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags2);
                }
                String firstTag2 = StringUtils.join(commonTags2, ",");
                pairs2[1] = new JsonPair("firstTag", firstTag2);
                pairs2[2] = new JsonPair("series", "False");
                pairs2[3] = new JsonPair("position", position);
                Iterable relatedCommonTagIds2 = feedItem.getRelatedCommonTagIds();
                ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds2, 10));
                for (Number number : (Iterable<Number>) relatedCommonTagIds2) {
                    Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags2);
                }
                String tagId2 = StringUtils.join(relatedTags2, ",");
                pairs2[4] = new JsonPair("tagID", tagId2);
                Analysis analysis2 = Utils.createAnalysisWithArray(pairs2, "params", "dlg_chooseremindtime", "itemclick");
                JSONObject paramMap2 = new JSONObject();
                for (int i = 0; i < 5; i++) {
                    JsonPair pair = pairs2[i];
                    ((Map) paramMap2).put(pair.key, pair.value);
                }
                analysis2.setParam(paramMap2);
                Analytics.instance.report(analysis2);
            }
        }

        // The confirm dialog's show event is reported on this path whatever the pending flags
        // hold.
        JsonPair[] pairs1 = new JsonPair[5];
        pairs1[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
        Iterable commonTagIds1 = feedItem.getCommonTagIds();
        ArrayList<String> commonTags1 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds1, 10));
        for (Number number : (Iterable<Number>) commonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags1);
        }
        String firstTag1 = StringUtils.join(commonTags1, ",");
        pairs1[1] = new JsonPair("firstTag", firstTag1);
        pairs1[2] = new JsonPair("series", "False");
        pairs1[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds1 = feedItem.getRelatedCommonTagIds();
        ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds1, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags1);
        }
        String tagId1 = StringUtils.join(relatedTags1, ",");
        pairs1[4] = new JsonPair("tagID", tagId1);
        Analysis analysis1 = Utils.createAnalysisWithArray(pairs1, "params", "dlg_seriesaddconfirm", "show");
        JSONObject paramMap1 = new JSONObject();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs1[i];
            ((Map) paramMap1).put(pair.key, pair.value);
        }
        analysis1.setParam(paramMap1);
        Analytics.instance.report(analysis1);
        JsonPair[] pairs2 = new JsonPair[5];
        pairs2[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
        Iterable commonTagIds2 = feedItem.getCommonTagIds();
        ArrayList<String> commonTags2 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds2, 10));
        for (Number number : (Iterable<Number>) commonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags2);
        }
        String firstTag2 = StringUtils.join(commonTags2, ",");
        pairs2[1] = new JsonPair("firstTag", firstTag2);
        pairs2[2] = new JsonPair("series", "False");
        pairs2[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds2 = feedItem.getRelatedCommonTagIds();
        ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds2, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags2);
        }
        String tagId2 = StringUtils.join(relatedTags2, ",");
        pairs2[4] = new JsonPair("tagID", tagId2);
        // onlythisclick records the single-item choice; onConfirm reports okclick in the same
        // position of the sequence.
        Analysis analysis2 = Utils.createAnalysisWithArray(pairs2, "params", "dlg_seriesaddconfirm", "onlythisclick");
        JSONObject paramMap2 = new JSONObject();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs2[i];
            ((Map) paramMap2).put(pair.key, pair.value);
        }
        analysis2.setParam(paramMap2);
        Analytics.instance.report(analysis2);
        // Submits only after all analytics are sent, passing false, the same choice reported as
        // series False above.
        this.manager.submitRemind(this.feedItem, false, reminds);
        // Setting the local flag and refreshing both depend on the adapter; with no adapter the
        // item keeps its previous hasRemind value.
        if (adapter != null) {
            this.feedItem.setHasRemind(true);
            adapter.notifyDataSetChanged();
        }

        // getActivityTime must be non-null here. When its accuracy is YEAR or MONTH, a toast with
        // the remind-later string is shown after the submit; any other accuracy shows nothing.
        if (this.feedItem.getActivityTime().isAccuracy("YEAR") || this.feedItem.getActivityTime().isAccuracy("MONTH")) {
            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later));
        }
    }

    /**
     * Series path: mirrors onCancel step for step, but every event carries series True, the final
     * event is okclick, submitRemind gets true, and both hasRemind and hasRemindRelated are set.
     */
    @Override
    public void onConfirm() {
        RemindManager manager = this.manager;
        FeedItem feedItem = this.feedItem;
        String position = manager.getPageTag();

        JsonPair[] pairs = new JsonPair[5];
        pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
        Iterable commonTagIds = feedItem.getCommonTagIds();
        ArrayList<String> commonTags = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds, 10));
        for (Number number : (Iterable<Number>) commonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags);
        }
        String firstTag = StringUtils.join(commonTags, ",");
        pairs[1] = new JsonPair("firstTag", firstTag);
        // Apart from the final event name, this True versus onCancel's False is the only parameter
        // that tells the two buttons' events apart.
        pairs[2] = new JsonPair("series", "True");
        pairs[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds = feedItem.getRelatedCommonTagIds();
        ArrayList<String> relatedTags = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags);
        }
        String tagId = StringUtils.join(relatedTags, ",");
        pairs[4] = new JsonPair("tagID", tagId);
        Analysis analysis = Utils.createAnalysisWithArray(pairs, "params", "remindbutton", "addclick");
        JSONObject paramMap = new JSONObject();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs[i];
            ((Map) paramMap).put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        Analytics.instance.report(analysis);
        // Same gating as in onCancel: with neither pending flag set, control goes straight to the
        // dlg_seriesaddconfirm events.
        if (manager.yearMonthPending || manager.timePickerPending) {
            JsonPair[] pairs1 = new JsonPair[5];
            pairs1[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
            Iterable commonTagIds1 = feedItem.getCommonTagIds();
            ArrayList<String> commonTags1 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds1, 10));
            for (Number number : (Iterable<Number>) commonTagIds1) {
                Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags1);
            }
            String firstTag1 = StringUtils.join(commonTags1, ",");
            pairs1[1] = new JsonPair("firstTag", firstTag1);
            pairs1[2] = new JsonPair("series", "True");
            pairs1[3] = new JsonPair("position", position);
            Iterable relatedCommonTagIds1 = feedItem.getRelatedCommonTagIds();
            ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds1, 10));
            for (Number number : (Iterable<Number>) relatedCommonTagIds1) {
                Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags1);
            }
            String tagId1 = StringUtils.join(relatedTags1, ",");
            pairs1[4] = new JsonPair("tagID", tagId1);
            Analysis analysis1 = Utils.createAnalysisWithArray(pairs1, "params", "dlg_chooseremindtime", "show");
            JSONObject paramMap1 = new JSONObject();
            for (int i = 0; i < 5; i++) {
                JsonPair pair = pairs1[i];
                ((Map) paramMap1).put(pair.key, pair.value);
            }
            analysis1.setParam(paramMap1);
            Analytics.instance.report(analysis1);
            // As in onCancel, itemclick is reported only inside the pending branch and only when
            // timeConfirmed is set.
            if (manager.timeConfirmed) {
                JsonPair[] pairs2 = new JsonPair[5];
                pairs2[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
                Iterable commonTagIds2 = feedItem.getCommonTagIds();
                ArrayList<String> commonTags2 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds2, 10));
                for (Number number : (Iterable<Number>) commonTagIds2) {
                    Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags2);
                }
                String firstTag2 = StringUtils.join(commonTags2, ",");
                pairs2[1] = new JsonPair("firstTag", firstTag2);
                pairs2[2] = new JsonPair("series", "True");
                pairs2[3] = new JsonPair("position", position);
                Iterable relatedCommonTagIds2 = feedItem.getRelatedCommonTagIds();
                ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds2, 10));
                for (Number number : (Iterable<Number>) relatedCommonTagIds2) {
                    Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags2);
                }
                String tagId2 = StringUtils.join(relatedTags2, ",");
                pairs2[4] = new JsonPair("tagID", tagId2);
                Analysis analysis2 = Utils.createAnalysisWithArray(pairs2, "params", "dlg_chooseremindtime", "itemclick");
                JSONObject paramMap2 = new JSONObject();
                for (int i = 0; i < 5; i++) {
                    JsonPair pair = pairs2[i];
                    ((Map) paramMap2).put(pair.key, pair.value);
                }
                analysis2.setParam(paramMap2);
                Analytics.instance.report(analysis2);
            }
        }

        JsonPair[] pairs1 = new JsonPair[5];
        pairs1[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
        Iterable commonTagIds1 = feedItem.getCommonTagIds();
        ArrayList<String> commonTags1 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds1, 10));
        for (Number number : (Iterable<Number>) commonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags1);
        }
        String firstTag1 = StringUtils.join(commonTags1, ",");
        pairs1[1] = new JsonPair("firstTag", firstTag1);
        pairs1[2] = new JsonPair("series", "True");
        pairs1[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds1 = feedItem.getRelatedCommonTagIds();
        ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds1, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds1) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags1);
        }
        String tagId1 = StringUtils.join(relatedTags1, ",");
        pairs1[4] = new JsonPair("tagID", tagId1);
        // Reported whatever the pending flags hold, just as on the cancel path.
        Analysis analysis1 = Utils.createAnalysisWithArray(pairs1, "params", "dlg_seriesaddconfirm", "show");
        JSONObject paramMap1 = new JSONObject();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs1[i];
            ((Map) paramMap1).put(pair.key, pair.value);
        }
        analysis1.setParam(paramMap1);
        Analytics.instance.report(analysis1);
        JsonPair[] pairs2 = new JsonPair[5];
        pairs2[0] = new JsonPair("activeID", Utils.appendFeedItemId(feedItem, Utils.newStringBuilder("")));
        Iterable commonTagIds2 = feedItem.getCommonTagIds();
        ArrayList<String> commonTags2 = new ArrayList<>(CollectionUtils.capacityFor(commonTagIds2, 10));
        for (Number number : (Iterable<Number>) commonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", commonTags2);
        }
        String firstTag2 = StringUtils.join(commonTags2, ",");
        pairs2[1] = new JsonPair("firstTag", firstTag2);
        pairs2[2] = new JsonPair("series", "True");
        pairs2[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds2 = feedItem.getRelatedCommonTagIds();
        ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.capacityFor(relatedCommonTagIds2, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds2) {
            Utils.appendLongToList(number.longValue(), new StringBuilder(), "", relatedTags2);
        }
        String tagId2 = StringUtils.join(relatedTags2, ",");
        pairs2[4] = new JsonPair("tagID", tagId2);
        // okclick is the confirm-side counterpart of onlythisclick; the other four parameters are
        // built identically.
        Analysis analysis2 = Utils.createAnalysisWithArray(pairs2, "params", "dlg_seriesaddconfirm", "okclick");
        JSONObject paramMap2 = new JSONObject();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs2[i];
            ((Map) paramMap2).put(pair.key, pair.value);
        }
        analysis2.setParam(paramMap2);
        Analytics.instance.report(analysis2);
        // The manager receives the same item and reminds list as from onCancel; only this boolean,
        // true here, differs between the two calls.
        this.manager.submitRemind(this.feedItem, true, reminds);
        if (adapter != null) {
            this.feedItem.setHasRemind(true);
            // Only this path sets the related flag; onCancel leaves it untouched.
            this.feedItem.setHasRemindRelated(true);
            adapter.notifyDataSetChanged();
        }

        // Same toast rule as in onCancel, applied after the series submission.
        if (this.feedItem.getActivityTime().isAccuracy("YEAR") || this.feedItem.getActivityTime().isAccuracy("MONTH")) {
            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later));
        }
    }

    /**
     * Dismissal reports nothing and submits nothing; it only passes this listener to
     * CommonDialogConfigurator.configure.
     */
    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }

}
