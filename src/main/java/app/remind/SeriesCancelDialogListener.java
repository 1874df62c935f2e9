/*
 * Handles the user's answer in a dialog about cancelling a reminder that belongs to a series.
 * Confirming marks the item as a series before removing it and clears both remind flags on the
 * feed item; cancelling marks it as a single item and clears only hasRemind. Both paths then send
 * three analytics events in a fixed order. Each event carries the same five parameters, built from
 * the feed item and the manager's page tag, with a series value of "True" or "False" to match the
 * path taken. Dismissing the dialog hands the listener to CommonDialogConfigurator.
 */
package app.remind;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import app.allfuture.common.paging.ItemPage;
import allfuture.profile.dialog.CommonDialogConfigurator;
import app.common.adapter.BaseQuickAdapter;
import app.page.JsonPair;
import app.page.Analytics;

import app.param.ParamMap;
import app.util3.Utils;
import app.util.StringUtils;
import app.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

public final class SeriesCancelDialogListener implements CommonDialogFragment.CommonDialogListener {
    /**
     * Manager that performs the removal and supplies the page tag used as the position parameter.
     */
    public final RemindManager helper;
    /**
     * Reminder entry whose series flag is set just before it is removed.
     */
    public final ItemPage seriesItem;
    /**
     * May be null; then the feed item's flags stay as they are and no list refresh happens, but
     * the removal and the reports still run.
     */
    public final BaseQuickAdapter adapter;
    /**
     * Source of the ids and tag lists sent in every report, and the row whose remind flags are
     * cleared.
     */
    public final FeedItem feedItem;

    public SeriesCancelDialogListener(RemindManager remindManager, ItemPage itemPage, BaseQuickAdapter feedAdapter, FeedItem feedItem) {
        this.helper = remindManager;
        this.seriesItem = itemPage;
        this.adapter = feedAdapter;
        this.feedItem = feedItem;
    }

    @Override
    public final void onConfirm() {
        // Set before removeRemind so that call sees the item marked as a series.
        this.seriesItem.setSeries(true);
        this.helper.removeRemind(this.seriesItem);
        BaseQuickAdapter feedAdapter = this.adapter;
        if (feedAdapter != null) {
            // Both flags are cleared on this path, while onCancel keeps hasRemindRelated.
            this.feedItem.setHasRemind(false);
            this.feedItem.setHasRemindRelated(false);
            // Refreshes every bound row, not only this item's.
            feedAdapter.notifyDataSetChanged();
        }
        RemindManager helper = this.helper;
        FeedItem item = this.feedItem;
        // Read once and reused as the position value in all three reports.
        String position = helper.getPageTag();
        if (helper == null) {
            throw null;
        }
        // report the cancel click, the dialog being shown and the confirmed choice
        JsonPair[] pairs = new JsonPair[5];
        // activeID comes from Utils.appendFeedItemId writing into a builder that starts from an
        // empty string.
        pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
        Iterable commonTagIds = item.getCommonTagIds();
        // The size hint only sets the list's starting capacity; the loop fills in the contents.
        ArrayList<String> firstTagParts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(commonTagIds, 10));
        for (Number number : (Iterable<Number>) commonTagIds) {
            // Each id is passed as a long with a fresh StringBuilder, so no text carries over from
            // one id to the next.
            Utils.appendToList(number.longValue(), new StringBuilder(), "", firstTagParts);
        }
        // The collected parts are joined with a comma separator; an empty tag list gives an empty
        // parts list to join.
        String firstTag = StringUtils.join(firstTagParts, ",");
        pairs[1] = new JsonPair("firstTag", firstTag);
        // A literal string rather than a boolean, and "True" on this path to match
        // setSeries(true).
        pairs[2] = new JsonPair("series", "True");
        pairs[3] = new JsonPair("position", position);
        // tagID is built the same way as firstTag, but from the related tag ids.
        Iterable relatedCommonTagIds = item.getRelatedCommonTagIds();
        ArrayList<String> tagIdParts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(relatedCommonTagIds, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", tagIdParts);
        }
        String tagId = StringUtils.join(tagIdParts, ",");
        pairs[4] = new JsonPair("tagID", tagId);
        // First event: the cancel click on the remind button.
        Analysis analysis = Utils.createAnalysisChecked(pairs, "params", "remindbutton", "cancelclick");
        ParamMap params = new ParamMap();
        // Copies the pairs into the map in order; the five keys are distinct, so none overwrites
        // another.
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs[i];
            ((Map) params).put(pair.key, pair.value);
        }
        analysis.setParam(params);
        // Reports go out one after another in the order cancelclick, show, okclick.
        Analytics.instance.report(analysis);
        // Second event, rebuilt from scratch with the same values; it is sent from the confirm
        // handler together with the other two.
        JsonPair[] pairs1 = new JsonPair[5];
        pairs1[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
        // The ids are read from the feed item again, so each report reflects the lists as they are
        // when that report is built.
        Iterable commonTagIds1 = item.getCommonTagIds();
        ArrayList<String> firstTagParts1 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(commonTagIds1, 10));
        for (Number number : (Iterable<Number>) commonTagIds1) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", firstTagParts1);
        }
        String firstTag1 = StringUtils.join(firstTagParts1, ",");
        pairs1[1] = new JsonPair("firstTag", firstTag1);
        pairs1[2] = new JsonPair("series", "True");
        pairs1[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds1 = item.getRelatedCommonTagIds();
        ArrayList<String> tagIdParts1 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(relatedCommonTagIds1, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds1) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", tagIdParts1);
        }
        String tagId1 = StringUtils.join(tagIdParts1, ",");
        pairs1[4] = new JsonPair("tagID", tagId1);
        // Records the confirm dialog as shown.
        Analysis analysis1 = Utils.createAnalysisChecked(pairs1, "params", "dlg_seriescancelconfirm", "show");
        ParamMap params1 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs1[i];
            ((Map) params1).put(pair.key, pair.value);
        }
        analysis1.setParam(params1);
        Analytics.instance.report(analysis1);
        // Third event, which carries the user's choice.
        JsonPair[] pairs2 = new JsonPair[5];
        pairs2[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
        Iterable commonTagIds2 = item.getCommonTagIds();
        ArrayList<String> firstTagParts2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(commonTagIds2, 10));
        for (Number number : (Iterable<Number>) commonTagIds2) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", firstTagParts2);
        }
        String firstTag2 = StringUtils.join(firstTagParts2, ",");
        pairs2[1] = new JsonPair("firstTag", firstTag2);
        pairs2[2] = new JsonPair("series", "True");
        pairs2[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds2 = item.getRelatedCommonTagIds();
        ArrayList<String> tagIdParts2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(relatedCommonTagIds2, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds2) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", tagIdParts2);
        }
        String tagId2 = StringUtils.join(tagIdParts2, ",");
        pairs2[4] = new JsonPair("tagID", tagId2);
        // okclick records the confirm choice, paired with a series value of "True".
        Analysis analysis2 = Utils.createAnalysisChecked(pairs2, "params", "dlg_seriescancelconfirm", "okclick");
        ParamMap params2 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs2[i];
            ((Map) params2).put(pair.key, pair.value);
        }
        analysis2.setParam(params2);
        Analytics.instance.report(analysis2);
    }

    @Override
    public final void onCancel() {
        // Set before removeRemind so that call sees the item marked as not a series.
        this.seriesItem.setSeries(false);
        this.helper.removeRemind(this.seriesItem);
        BaseQuickAdapter feedAdapter = this.adapter;
        // Without an adapter the feed item is left untouched.
        if (feedAdapter != null) {
            // Only hasRemind is cleared; hasRemindRelated keeps its value on this path.
            this.feedItem.setHasRemind(false);
            feedAdapter.notifyDataSetChanged();
        }
        RemindManager helper = this.helper;
        FeedItem item = this.feedItem;
        // Read once and shared by all three reports, as in onConfirm.
        String position = helper.getPageTag();
        if (helper == null) {
            throw null;
        }
        // report the cancel click, the dialog being shown and the "only this" choice
        JsonPair[] pairs = new JsonPair[5];
        // Same five-pair layout as in onConfirm, rebuilt for each of the three events.
        pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
        Iterable commonTagIds = item.getCommonTagIds();
        ArrayList<String> firstTagParts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(commonTagIds, 10));
        for (Number number : (Iterable<Number>) commonTagIds) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", firstTagParts);
        }
        String firstTag = StringUtils.join(firstTagParts, ",");
        pairs[1] = new JsonPair("firstTag", firstTag);
        // "False" here, to match setSeries(false).
        pairs[2] = new JsonPair("series", "False");
        pairs[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds = item.getRelatedCommonTagIds();
        ArrayList<String> tagIdParts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(relatedCommonTagIds, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", tagIdParts);
        }
        String tagId = StringUtils.join(tagIdParts, ",");
        pairs[4] = new JsonPair("tagID", tagId);
        // Same first event as in onConfirm; only the series value differs.
        Analysis analysis = Utils.createAnalysisChecked(pairs, "params", "remindbutton", "cancelclick");
        ParamMap params = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs[i];
            ((Map) params).put(pair.key, pair.value);
        }
        analysis.setParam(params);
        Analytics.instance.report(analysis);
        // Second event, the dialog show record, which is also sent from this choice handler.
        JsonPair[] pairs1 = new JsonPair[5];
        pairs1[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
        Iterable commonTagIds1 = item.getCommonTagIds();
        ArrayList<String> firstTagParts1 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(commonTagIds1, 10));
        for (Number number : (Iterable<Number>) commonTagIds1) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", firstTagParts1);
        }
        String firstTag1 = StringUtils.join(firstTagParts1, ",");
        pairs1[1] = new JsonPair("firstTag", firstTag1);
        pairs1[2] = new JsonPair("series", "False");
        pairs1[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds1 = item.getRelatedCommonTagIds();
        ArrayList<String> tagIdParts1 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(relatedCommonTagIds1, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds1) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", tagIdParts1);
        }
        String tagId1 = StringUtils.join(tagIdParts1, ",");
        pairs1[4] = new JsonPair("tagID", tagId1);
        // Records the confirm dialog as shown, with the series value "False".
        Analysis analysis1 = Utils.createAnalysisChecked(pairs1, "params", "dlg_seriescancelconfirm", "show");
        ParamMap params1 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs1[i];
            ((Map) params1).put(pair.key, pair.value);
        }
        analysis1.setParam(params1);
        Analytics.instance.report(analysis1);
        JsonPair[] pairs2 = new JsonPair[5];
        pairs2[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
        Iterable commonTagIds2 = item.getCommonTagIds();
        ArrayList<String> firstTagParts2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(commonTagIds2, 10));
        for (Number number : (Iterable<Number>) commonTagIds2) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", firstTagParts2);
        }
        String firstTag2 = StringUtils.join(firstTagParts2, ",");
        pairs2[1] = new JsonPair("firstTag", firstTag2);
        pairs2[2] = new JsonPair("series", "False");
        pairs2[3] = new JsonPair("position", position);
        Iterable relatedCommonTagIds2 = item.getRelatedCommonTagIds();
        ArrayList<String> tagIdParts2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(relatedCommonTagIds2, 10));
        for (Number number : (Iterable<Number>) relatedCommonTagIds2) {
            Utils.appendToList(number.longValue(), new StringBuilder(), "", tagIdParts2);
        }
        String tagId2 = StringUtils.join(tagIdParts2, ",");
        pairs2[4] = new JsonPair("tagID", tagId2);
        // onlythisclick records the single-item choice, so the three events go out as cancelclick,
        // show, onlythisclick.
        Analysis analysis2 = Utils.createAnalysisChecked(pairs2, "params", "dlg_seriescancelconfirm", "onlythisclick");
        ParamMap params2 = new ParamMap();
        for (int i = 0; i < 5; i++) {
            JsonPair pair = pairs2[i];
            ((Map) params2).put(pair.key, pair.value);
        }
        analysis2.setParam(params2);
        Analytics.instance.report(analysis2);
    }

    @Override
    public final void onDismiss() {
        // Hands this listener to CommonDialogConfigurator; removal and reporting happen only in
        // onConfirm and onCancel.
        CommonDialogConfigurator.configure(this);
    }
}
