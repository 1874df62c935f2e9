/*
 * Reacts to the two interest buttons on the tuition swipe screen by acting on the first card in
 * the owner's interests list. A like moves matching items from firstPageItems, plus at most one
 * item from overflowItems, into pendingItems. It then flings the top card and reports a likeclick
 * event with the card's tag ids. A dislike flings the card, reports unlikeclick and drops one
 * matching first-page item. Both branches need interests to be non-empty, and any other button id
 * is ignored.
 */
package app.future.tuition.ui;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.home.tuition.flingswipe.SwipeFlingAdapterView;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.future.tuition.model.TuitionCard;
import app.future.tuition.swipe.SwipeTouchListener;
import app.page.AnalysisReporter;
import app.page.JsonPair;
import app.param.ParamMap;
import app.util3.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TuitionSwipeListener implements SwipeActionListener {
	public final TuitionInterestsFragment owner;

	public TuitionSwipeListener(TuitionInterestsFragment tuitionInterestsFragment) {
		this.owner = tuitionInterestsFragment;
	}

	@Override // app.future.tuition.ui.SwipeActionListener
	public void onAction(int buttonId) {
		if (buttonId == R.id.btn_have_interest) {
			boolean overflowTaken = false;
			// The loop walks backwards so that removing at size leaves the unvisited lower indexes
			// in place. Example with tags {7, 9}, firstPageItems ids [5, 7] and overflowItems ids
			// [9, 3]: index 1 (id 7) matches and moves to pendingItems. Index 0 (id 5) does not
			// match, so overflowItems is scanned from the end: 3 fails, 9 matches and moves over.
			// overflowTaken then blocks any further overflow scan.
			for (int size = this.owner.firstPageItems.size() - 1; size >= 0; size--) {
				GoldenPositionBean goldenPositionBean = null;
				if (((TuitionCard) this.owner.interests.get(0)).getTagIds().contains(this.owner.firstPageItems.get(size).getId())) {
					goldenPositionBean = this.owner.firstPageItems.remove(size);
				}
				// The overflow scan runs only for a first-page item that did not match, so an
				// empty firstPageItems pulls nothing from overflowItems.
				if (goldenPositionBean == null && !overflowTaken) {
					for (int size2 = this.owner.overflowItems.size() - 1; size2 >= 0; size2--) {
						if (((TuitionCard) this.owner.interests.get(0)).getTagIds().contains(this.owner.overflowItems.get(size2).getId())) {
							goldenPositionBean = this.owner.overflowItems.remove(size2);
							overflowTaken = true;
							break;
						}
					}
				}
				if (goldenPositionBean != null) {
					this.owner.pendingItems.add(goldenPositionBean);
				}
			}
			SwipeTouchListener topCardListener = ((SwipeFlingAdapterView) this.owner._$_findCachedViewById(R$id.swipe_view)).getTopCardListener();
			boolean animationRunning = topCardListener.animationRunning;
			// The fling is skipped while the top card is still animating. The first flingOut
			// argument is false here and true in the dislike branch.
			if (!animationRunning) {
				long duration = topCardListener.animationDuration;
				if (!animationRunning) {
					topCardListener.flingOut(false, topCardListener.cardPosition, duration);
				}
			}
			TuitionInterestsFragment tuitionInterestsFragment = this.owner;
			String pageName = tuitionInterestsFragment.dialogTag;
			JsonPair[] pairs = new JsonPair[1];
			List<Long> tagIds = ((TuitionCard) tuitionInterestsFragment.interests.get(0)).getTagIds();
			Iterator<Long> iterator = tagIds.iterator();
			int index = 0;
			String joined = "";
			// Joins the tag ids with commas and no trailing comma; for example, [645, 613] gives
			// "645,613".
			while (iterator.hasNext()) {
				Object tagId = iterator.next();
				joined = Utils.newStringBuilder(joined).append(tagId.toString()).append(index == tagIds.size() - 1 ? "" : ",").toString();
				index++;
			}
			pairs[0] = new JsonPair("add_tag", joined);
			// Nothing is reported when the owner's dialogTag is null or empty.
			if (!(pageName == null || pageName.length() == 0)) {
				Analysis createAnalysis = Utils.createAnalysis(pageName, "likeclick");
				if (pairs.length != 0) {
					ParamMap paramMap = new ParamMap();
					for (JsonPair pair : pairs) {
						((Map) paramMap).put(pair.key, pair.value);
					}
					createAnalysis.setParam(paramMap);
				}
				AnalysisReporter.INSTANCE.report(createAnalysis);
			}
		} else if (buttonId == R.id.btn_no_interest) {
			SwipeTouchListener topCardListener2 = ((SwipeFlingAdapterView) this.owner._$_findCachedViewById(R$id.swipe_view)).getTopCardListener();
			boolean animationRunning2 = topCardListener2.animationRunning;
			if (!animationRunning2) {
				long duration2 = topCardListener2.animationDuration;
				if (!animationRunning2) {
					topCardListener2.flingOut(true, topCardListener2.cardPosition, duration2);
				}
			}
			TuitionInterestsFragment tuitionInterestsFragment2 = this.owner;
			String pageName2 = tuitionInterestsFragment2.dialogTag;
			JsonPair[] pairs2 = new JsonPair[1];
			List<Long> tagIds2 = ((TuitionCard) tuitionInterestsFragment2.interests.get(0)).getTagIds();
			Iterator<Long> iterator2 = tagIds2.iterator();
			int index2 = 0;
			String joined2 = "";
			while (iterator2.hasNext()) {
				Object tagId2 = iterator2.next();
				joined2 = Utils.newStringBuilder(joined2).append(tagId2.toString()).append(index2 == tagIds2.size() - 1 ? "" : ",").toString();
				index2++;
			}
			pairs2[0] = new JsonPair("delete_tag", joined2);
			if (!(pageName2 == null || pageName2.length() == 0)) {
				Analysis createAnalysis2 = Utils.createAnalysis(pageName2, "unlikeclick");
				if (pairs2.length != 0) {
					ParamMap paramMap2 = new ParamMap();
					for (JsonPair pair2 : pairs2) {
						((Map) paramMap2).put(pair2.key, pair2.value);
					}
					createAnalysis2.setParam(paramMap2);
				}
				AnalysisReporter.INSTANCE.report(createAnalysis2);
			}
			// Only the highest-index matching first-page item is removed, and the return ends the
			// handler right after that removal.
			for (int size3 = this.owner.firstPageItems.size() - 1; size3 >= 0; size3--) {
				if (((TuitionCard) this.owner.interests.get(0)).getTagIds().contains(this.owner.firstPageItems.get(size3).getId())) {
					this.owner.firstPageItems.remove(size3);
					return;
				}
			}
		}
	}
}
