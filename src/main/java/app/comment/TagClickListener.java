/*
 * Reacts to taps on the tag chips of a PostCommentFragment, choosing by the tapped item's check
 * type. Type 1 is ignored, type 2 opens circle selection for a result, and any other type toggles
 * the tag in and out of the fragment's selectedTags. Each action except type 1 reports an
 * analytics event when the fragment has a page name, and every path returns false.
 */
package app.comment;

import android.view.View;

import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.channel.tag.ChannelSelectFragment;
import app.tag.TagWrapper;
import app.config2.AppConfig;
import ui.flow.layout.TagAdapter;
import ui.flow.layout.FlowLayout;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

public final class TagClickListener implements TagFlowLayout.OnTagClickListener {
    public final PostCommentFragment fragment;

    public TagClickListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Type 1 leaves the tag, the selection and analytics untouched.
        if (fragment.tagItems.get(position).getCheckType() == 1) {
            return false;
        }
        // Check type 2 opens the circle selection page
        if (fragment.tagItems.get(position).getCheckType() == 2) {
            String pageName = fragment.getPageName();
            String moreElement = "morecircle";
            // The event carries no parameters, so the loop below is skipped and setParam is never
            // called for morecircle.
            JsonPair[] params = new JsonPair[0];
            // An empty page name sends no analytics event, but the action still goes ahead.
            if (pageName.length() != 0) {
                Analysis createAnalysis = Utils.createAnalysis(pageName, moreElement);
                if (!(params.length == 0)) {
                    com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                    int length = params.length;
                    for (int i = 0; i < length; i++) {
                        JsonPair jsonPair = params[i];
                        paramMap.put(jsonPair.key, jsonPair.value);
                    }
                    createAnalysis.setParam(paramMap);
                }
                Analytics.INSTANCE.report(createAnalysis);
            }
            // The selection page gets the root tag info and the current selection and returns
            // under request code AppConfig.secondCode. The chip list is not redrawn here.
            fragment.startForResult(ChannelSelectFragment.Companion.newInstance(fragment.getRootTagInfo(), fragment.selectedTags), AppConfig.secondCode);
            return false;
        }

        TagWrapper tagWrapper = fragment.tagItems.get(position);
        String element = "labelclick";
        String circleIdKey = "circleID";
        // A checked tag is unchecked, dropped from selectedTags and reported as deletelabelclick.
        // An unchecked one is checked, added and reported as labelclick. Both events set circleID
        // to the tag's id as a string.
        if (tagWrapper.getChecked()) {
            tagWrapper.setChecked(false);
            fragment.selectedTags.remove(tagWrapper.getTagInfo());
            element = "deletelabelclick";
            String pageName2 = fragment.getPageName();
            JsonPair[] params2 = {new JsonPair(circleIdKey, String.valueOf(tagWrapper.getTagInfo().getId()))};
            if (pageName2.length() != 0) {
                Analysis createAnalysis2 = Utils.createAnalysis(pageName2, element);
                if (!(params2.length == 0)) {
                    com.alibaba.fastjson.JSONObject paramMap2 = new com.alibaba.fastjson.JSONObject();
                    int length2 = params2.length;
                    for (int i = 0; i < length2; i++) {
                        JsonPair jsonPair2 = params2[i];
                        paramMap2.put(jsonPair2.key, jsonPair2.value);
                    }
                    createAnalysis2.setParam(paramMap2);
                }
                Analytics.INSTANCE.report(createAnalysis2);
            }
        } else {
            tagWrapper.setChecked(true);
            fragment.selectedTags.add(tagWrapper.getTagInfo());
            String pageName3 = fragment.getPageName();
            JsonPair[] params3 = {new JsonPair(circleIdKey, String.valueOf(tagWrapper.getTagInfo().getId()))};
            if (pageName3.length() != 0) {
                Analysis createAnalysis3 = Utils.createAnalysis(pageName3, element);
                if (!(params3.length == 0)) {
                    com.alibaba.fastjson.JSONObject paramMap3 = new com.alibaba.fastjson.JSONObject();
                    int length3 = params3.length;
                    for (int i = 0; i < length3; i++) {
                        JsonPair jsonPair3 = params3[i];
                        paramMap3.put(jsonPair3.key, jsonPair3.value);
                    }
                    createAnalysis3.setParam(paramMap3);
                }
                Analytics.INSTANCE.report(createAnalysis3);
            }
        }
        // Redraws the chips after the toggle so the new checked state shows, then lets the post
        // button react to the changed selection.
        TagAdapter tagAdapter = fragment.tagAdapter;
        tagAdapter.notifyDataChanged();
        fragment.updatePostButton();
        return false;
    }
}
