/*
 * Handles the two answers to a confirmation dialog about a feed item's remind. On confirm it
 * clears the card's series flag, asks the RemindManager to remove the remind for that card and,
 * when an adapter is present, marks the item as having no remind and refreshes the list; on cancel
 * it changes no state. Both answers then report three analytics events, each built from the same
 * five parameters: the item id, the item's common and related common tag ids joined by commas, a
 * fixed series value and the manager's page tag as position. Dismissal passes the listener to
 * CommonDialogConfigurator.
 */
package app.remind;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import app.allfuture.common.paging.ItemPage;
import app.page.JsonPair;
import app.page.Analytics;
import app.util.StringUtils;
import app.util3.Utils;
import app.param.ParamMap;
import allfuture.profile.dialog.CommonDialogConfigurator;
import app.common.adapter.BaseQuickAdapter;
import app.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * All four collaborators are fixed at construction and stay public and final, so whoever builds
 * the dialog can still read them afterwards.
 */
public final class RemindDialogListener implements CommonDialogFragment.CommonDialogListener {
   public final RemindManager presenter;
   public final FeedItem item;
   public final ItemPage card;
   /**
    * May be null; onConfirm then skips both the item update and the list refresh.
    */
   public final BaseQuickAdapter adapter;

   /**
    * No null checks: presenter and item are dereferenced in both answer methods, and card in
    * onConfirm.
    */
   public RemindDialogListener(RemindManager presenter, FeedItem item, ItemPage card, BaseQuickAdapter adapter) {
      this.presenter = presenter;
      this.item = item;
      this.card = card;
      this.adapter = adapter;
   }

   @Override
   public void onConfirm() {
      ItemPage card = this.card;
      // The card reaches removeRemind already marked as not a series.
      card.setSeries(false);
      this.presenter.removeRemind(this.card);
      BaseQuickAdapter adapter = this.adapter;
      // With a null adapter the item keeps its hasRemind value even though the remind was removed
      // through the manager.
      if(adapter != null) {
         this.item.setHasRemind(false);
         // Rebinds every row, so the changed hasRemind value is shown without knowing the item's
         // position.
         adapter.notifyDataSetChanged();
      }

      // reports the remind button click, the dialog display and the confirm click
      RemindManager presenter = this.presenter;
      FeedItem item = this.item;
      // Read once and shared by all three events below.
      String position = presenter.getPageTag();
      // Five slots, matching the loop bound of 5 further down; adding a parameter means changing
      // both, or the extra pair never reaches the ParamMap.
      JsonPair[] pairs = new JsonPair[5];
      // The item's id is appended to an empty builder, so activeID is just that id as text.
      pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
      Iterable tagIds = item.getCommonTagIds();
      // Initial capacity comes from the tag collection's size, with 10 as the fallback passed to
      // sizeOrDefault.
      ArrayList<String> tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      // Unchecked cast: every element must be a Number, otherwise this loop throws
      // ClassCastException. Each value goes through longValue, so ids 12 and 40 give firstTag
      // "12,40" and a fractional value like 3.7 becomes "3".
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[1] = new JsonPair("firstTag", StringUtils.join(tags, ","));
      // Always the literal string "False", whatever the card's series flag was.
      pairs[2] = new JsonPair("series", "False");
      pairs[3] = new JsonPair("position", position);
      tagIds = item.getRelatedCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[4] = new JsonPair("tagID", StringUtils.join(tags, ","));
      // The pairs go into the event twice: once through createAnalysisWithArray under the "params"
      // key and once as the ParamMap built below.
      Analysis analysis = Utils.createAnalysisWithArray(pairs, "params", "remindbutton", "cancelclick");
      ParamMap params = new ParamMap();

      // Copies each pair into the map in array order; a repeated key would keep only the last
      // value.
      for(int i = 0; i < 5; ++i) {
         JsonPair pair = pairs[i];
         ((Map)params).put(pair.key, pair.value);
      }

      // Replaces the event's parameters with the map of the same five pairs before sending.
      analysis.setParam(params);
      Analytics.INSTANCE.report(analysis);
      // A fresh array is built for each event, so the item's tag ids are read and joined again
      // each time rather than reused.
      pairs = new JsonPair[5];
      pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
      tagIds = item.getCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[1] = new JsonPair("firstTag", StringUtils.join(tags, ","));
      pairs[2] = new JsonPair("series", "False");
      pairs[3] = new JsonPair("position", position);
      tagIds = item.getRelatedCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[4] = new JsonPair("tagID", StringUtils.join(tags, ","));
      // Second event, for the dialog being shown, with the same five parameters.
      analysis = Utils.createAnalysisWithArray(pairs, "params", "dlg_cancelconfirm", "show");
      params = new ParamMap();

      for(int i = 0; i < 5; ++i) {
         JsonPair pair = pairs[i];
         ((Map)params).put(pair.key, pair.value);
      }

      analysis.setParam(params);
      Analytics.INSTANCE.report(analysis);
      pairs = new JsonPair[5];
      pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
      tagIds = item.getCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[1] = new JsonPair("firstTag", StringUtils.join(tags, ","));
      pairs[2] = new JsonPair("series", "False");
      pairs[3] = new JsonPair("position", position);
      tagIds = item.getRelatedCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[4] = new JsonPair("tagID", StringUtils.join(tags, ","));
      // Third event marks the confirm click; the three reports always go out in this order within
      // one call.
      analysis = Utils.createAnalysisWithArray(pairs, "params", "dlg_cancelconfirm", "okclick");
      params = new ParamMap();

      for(int i = 0; i < 5; ++i) {
         JsonPair pair = pairs[i];
         ((Map)params).put(pair.key, pair.value);
      }

      analysis.setParam(params);
      Analytics.INSTANCE.report(analysis);
   }

   @Override
   public void onCancel() {
      // reports the remind button click, the dialog display and the cancel click
      RemindManager presenter = this.presenter;
      FeedItem item = this.item;
      // Cancelling leaves the card, item, manager and adapter untouched; only the three reports
      // are sent.
      String position = presenter.getPageTag();
      JsonPair[] pairs = new JsonPair[5];
      pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
      Iterable tagIds = item.getCommonTagIds();
      ArrayList<String> tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[1] = new JsonPair("firstTag", StringUtils.join(tags, ","));
      pairs[2] = new JsonPair("series", "False");
      pairs[3] = new JsonPair("position", position);
      tagIds = item.getRelatedCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[4] = new JsonPair("tagID", StringUtils.join(tags, ","));
      Analysis analysis = Utils.createAnalysisWithArray(pairs, "params", "remindbutton", "cancelclick");
      ParamMap params = new ParamMap();

      for(int i = 0; i < 5; ++i) {
         JsonPair pair = pairs[i];
         ((Map)params).put(pair.key, pair.value);
      }

      analysis.setParam(params);
      Analytics.INSTANCE.report(analysis);
      pairs = new JsonPair[5];
      pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
      tagIds = item.getCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[1] = new JsonPair("firstTag", StringUtils.join(tags, ","));
      pairs[2] = new JsonPair("series", "False");
      pairs[3] = new JsonPair("position", position);
      tagIds = item.getRelatedCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[4] = new JsonPair("tagID", StringUtils.join(tags, ","));
      // Same dialog display event as in onConfirm, so both answers report the display after the
      // button click.
      analysis = Utils.createAnalysisWithArray(pairs, "params", "dlg_cancelconfirm", "show");
      params = new ParamMap();

      for(int i = 0; i < 5; ++i) {
         JsonPair pair = pairs[i];
         ((Map)params).put(pair.key, pair.value);
      }

      analysis.setParam(params);
      Analytics.INSTANCE.report(analysis);
      pairs = new JsonPair[5];
      pairs[0] = new JsonPair("activeID", Utils.appendFeedItemId(item, Utils.newBuilder("")));
      tagIds = item.getCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[1] = new JsonPair("firstTag", StringUtils.join(tags, ","));
      pairs[2] = new JsonPair("series", "False");
      pairs[3] = new JsonPair("position", position);
      tagIds = item.getRelatedCommonTagIds();
      tags = new ArrayList<>(CollectionUtils.sizeOrDefault(tagIds, 10));
      for(Number number : (Iterable<Number>) tagIds) {
         Utils.appendAndAdd(number.longValue(), new StringBuilder(), "", tags);
      }
      pairs[4] = new JsonPair("tagID", StringUtils.join(tags, ","));
      // Ends with the cancel click, where onConfirm ends with the ok click.
      analysis = Utils.createAnalysisWithArray(pairs, "params", "dlg_cancelconfirm", "cancelclick");
      params = new ParamMap();

      for(int i = 0; i < 5; ++i) {
         JsonPair pair = pairs[i];
         ((Map)params).put(pair.key, pair.value);
      }

      // As in the other events, the ParamMap replaces whatever parameters createAnalysisWithArray
      // attached.
      analysis.setParam(params);
      Analytics.INSTANCE.report(analysis);
   }

   @Override
   public void onDismiss() {
      // Runs for every dismissal, whichever answer came first; the listener itself is handed over.
      CommonDialogConfigurator.configure(this);
   }
}
