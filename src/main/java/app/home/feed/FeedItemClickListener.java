/*
 * Reacts to taps in the home feed list, both on child views inside a card and on whole cards,
 * always resolving the wrapper at the tapped position from the fragment's adapter data. Most
 * branches first report an analytics event, filling a fixed-size JsonPair array that is copied key
 * by key into a ParamMap and sent through Analytics. The branch then acts: it opens a link through
 * SchemeHandler, hands off to the fragment's remind helper, changes follow state through the home
 * view model, or starts another page. Following takes effect at once, while unfollowing waits for
 * a confirmation dialog whose listener reports the choice and only on confirm changes the state.
 */
package app.home.feed;

import android.os.Bundle;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;
import com.brimemex.future.marble.moudle.allFuture.template.FeedDefaultConfigKt;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.collection.CollectionUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.allfuture.common.paging.RecommendTag;
import allfuture.profile.dialog.CommonDialogConfigurator;
import app.city.location.CityState;
import app.page.Analytics;
import app.page.JsonPair;
import app.home.choose.ChooseFragment;
import app.json.JsonUtils;
import app.param.ParamMap;
import app.util.StringUtils;
import app.util3.Utils;

import java.util.ArrayList;

public final class FeedItemClickListener extends ItemClickListener {
    /**
     * Owner of the adapter, channel, remind helper and view model that every branch reads.
     */
    public final HomeFeedFragment fragment;

    public FeedItemClickListener(HomeFeedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(
        BaseQuickAdapter<?, ?> adapter,
        View view, int position
    ) {
        RecommendTag tag;
        // Unchecked cast: each entry reaching this handler is taken to be a wrapper around a
        // FeedItem, and data is then dereferenced in every branch but the last.
        TemplateFeedWrapper<FeedItem> item = (TemplateFeedWrapper<FeedItem>) fragment.getHomeFeedAdapter().getData().get(position);
        FeedItem data = item.getItem();
        if (view.getId() == R.id.layout_leaderboard) {
            // Five pairs in a fixed order; the copy loop below runs exactly five times, so the
            // array size and that bound must change together.
            JsonPair[] params = new JsonPair[5];
            params[0] = new JsonPair(
                "activeID", Utils.appendFeedItemId(data, new StringBuilder().append("")));
            params[1] = new JsonPair("kindID", data.getChannelCode());
            params[2] = new JsonPair(
                "position",
                Utils.createBuilder("home_").append(data.getChannelName()).toString());
            Iterable<Long> relatedTagIds = data.getRelatedCommonTagIds();
            // CollectionUtils.sizeOrDefault only sets the initial capacity, with 10 as its default
            // argument; the list content comes from the loop.
            ArrayList<String> tagIds = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds, 10));
            for (Long tagID : relatedTagIds) {
                Utils.appendToList(tagID, new StringBuilder(), "", tagIds);
            }
            // Ids are joined with commas, so related tags 3 and 17 give "3,17".
            params[3] = new JsonPair("tagID", StringUtils.join(tagIds, ","));
            params[4] = new JsonPair("boardID", "" + String.valueOf(data.getBoard().getBoardId()));
            if (!"activecard".isEmpty()) {
                Analysis analysis = Utils.newAnalysis("activecard", "boardclick");
                ParamMap paramMap = new ParamMap();
                for (int i = 0; i < 5; i++) {
                    JsonPair pair = params[i];
                    paramMap.put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
                Analytics.INSTANCE.report(analysis);
            }
            // The board's action link is opened only after the click has been reported.
            SchemeHandler.getInstance().handleLink(data.getBoard().getAction(), true, SchemeHandler.FROM_OTHERS);
        } else if (view.getId() == R.id.btn_remind || view.getId() == R.id.btn_hot_list_remind) {
            // Three remind paths: an item that already has a remind goes to remind, a YEAR_LONG
            // activity time to remindYearLong, and anything else to remindOther; only the last two
            // also get the position.
            if (data.isHasRemind()) {
                HomeFeedFragment.getRemindHelper(fragment).remind(data, adapter);
            } else if (data.getActivityTime().isAccuracy("YEAR_LONG")) {
                HomeFeedFragment.getRemindHelper(fragment).remindYearLong(data, adapter, position);
            } else {
                HomeFeedFragment.getRemindHelper(fragment).remindOther(data, adapter, position);
            }
            // Block repeated taps for a second
            view.setEnabled(false);
            // The runnable turns the button back on after 1000 ms, so at most one remind request
            // starts per second from this view.
            view.postDelayed(new ReenableViewRunnable(view), 1000);
        } else if (view.getId() == R.id.iv_header_avatar || view.getId() == R.id.tv_header_title) {
            // Both the avatar and the title of the header open the same header action.
            SchemeHandler.getInstance().handleLink(data.getHeader().getAction(), true, SchemeHandler.FROM_OTHERS);
        } else if (view.getId() == R.id.btn_follow) {
            FollowButton btnFollow = (FollowButton) view;
            // Only the first tag of the wrapper is used, so its tag list must not be empty.
            tag = item.getTags().get(0);
            // The button's current state picks the flow: a followed tag goes through the unfollow
            // confirmation, an unfollowed one is followed at once.
            if (btnFollow.isFollow()) {
                JsonPair[] params = new JsonPair[2];
                params[0] = new JsonPair(
                    "from",
                    Utils.createBuilder("home_").append(fragment.getChannel2().getName()).toString());
                params[1] = new JsonPair(
                    "tagId", Utils.appendId(tag, new StringBuilder().append("")));
                if (!"unfollow".isEmpty()) {
                    Analysis analysis = Utils.newAnalysis("unfollow", "btnclick");
                    ParamMap paramMap = new ParamMap();
                    for (int i = 0; i < 2; i++) {
                        JsonPair pair = params[i];
                        paramMap.put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.INSTANCE.report(analysis);
                }

                // The dialog's show event is reported before the dialog is built, with the same
                // from and tagId values as the click.
                JsonPair[] showParams = new JsonPair[2];
                showParams[0] = new JsonPair(
                    "from",
                    Utils.createBuilder("home_").append(fragment.getChannel2().getName()).toString());
                showParams[1] = new JsonPair("tagId", Utils.appendId(tag, Utils.createBuilder("")));
                if (!"dlg_unfollowconfirm".isEmpty()) {
                    Analysis analysis = Utils.newAnalysis("dlg_unfollowconfirm", "show");
                    ParamMap paramMap = new ParamMap();
                    for (int i = 0; i < 2; i++) {
                        JsonPair pair = showParams[i];
                        paramMap.put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.INSTANCE.report(analysis);
                }

                String title = fragment.getString(R.string.all_future_unfollow_confirm);
                String cancel = fragment.getString(R.string.cancel);
                String confirm = fragment.getString(R.string.confirm);

                // These callbacks run later, when the user acts on the dialog; they capture tag
                // and btnFollow, which must stay effectively final.
                CommonDialogFragment.CommonDialogListener listener = new CommonDialogFragment.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        JsonPair[] okParams = new JsonPair[2];
                        okParams[0] = new JsonPair("from",
                            Utils.createBuilder("home_").append(fragment.getChannel2().getName()).toString());
                        okParams[1] = new JsonPair("tagId",
                            Utils.createBuilder("").append(tag.getId()).toString());
                        if (!"dlg_unfollowconfirm".isEmpty()) {
                            Analysis analysis = Utils.newAnalysis("dlg_unfollowconfirm", "okclick");
                            if (okParams.length != 0) {
                                ParamMap paramMap = new ParamMap();
                                for (JsonPair pair : okParams) {
                                    paramMap.put(pair.key, pair.value);
                                }
                                analysis.setParam(paramMap);
                            }
                            Analytics.INSTANCE.report(analysis);
                        }

                        // The state is set first and then read back through isFollow, so the value
                        // saved is whatever the button now holds.
                        btnFollow.setFollow(false);
                        HomeFeedFragment.getHomeViewModel(fragment).saveFollow(tag, btnFollow.isFollow());
                    }

                    // Cancelling only reports the event; the button and the saved follow state are
                    // left as they were.
                    @Override
                    public void onCancel() {
                        JsonPair[] cancelParams = new JsonPair[2];
                        cancelParams[0] = new JsonPair("from",
                            Utils.createBuilder("home_").append(fragment.getChannel2().getName()).toString());
                        cancelParams[1] = new JsonPair("tagId",
                            Utils.createBuilder("").append(tag.getId()).toString());
                        if (!"dlg_unfollowconfirm".isEmpty()) {
                            Analysis analysis = Utils.newAnalysis("dlg_unfollowconfirm", "cancelclick");
                            if (cancelParams.length != 0) {
                                ParamMap paramMap = new ParamMap();
                                for (int i = 0; i < cancelParams.length; i++) {
                                    JsonPair pair = cancelParams[i];
                                    paramMap.put(pair.key, pair.value);
                                }
                                analysis.setParam(paramMap);
                            }
                            Analytics.INSTANCE.report(analysis);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissal is handed to CommonDialogConfigurator together with this
                        // listener.
                        CommonDialogConfigurator.configure(this);
                    }
                };
                CommonDialogFragment dialog = new CommonDialogFragment();
                // Arguments go under fixed keys: the title as intent_param_1, null as
                // intent_param_2, the cancel and confirm labels as 3 and 4, and false as 5.
                Bundle args = Utils.newBundle("intent_param_1", title, "intent_param_2", null);
                args.putString("intent_param_3", cancel);
                args.putString("intent_param_4", confirm);
                args.putBoolean("intent_param_5", false);
                dialog.setArguments(args);
                // The listener is set on the field directly rather than passed through the Bundle
                // arguments.
                dialog.listener = listener;
                dialog.showDialog(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                JsonPair[] params = new JsonPair[2];
                params[0] = new JsonPair(
                    "from",
                    Utils.createBuilder("home_").append(fragment.getChannel2().getName()).toString());
                params[1] = new JsonPair(
                    "tagId", Utils.appendId(tag, new StringBuilder().append("")));
                if (!"follow".isEmpty()) {
                    Analysis analysis = Utils.newAnalysis("follow", "btnclick");
                    ParamMap paramMap = new ParamMap();
                    for (int i = 0; i < 2; i++) {
                        JsonPair pair = params[i];
                        paramMap.put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.INSTANCE.report(analysis);
                }

                // Unlike unfollowing there is no confirmation: the button flips and the state is
                // saved right after the report.
                btnFollow.setFollow(true);
                HomeFeedFragment.getHomeViewModel(fragment).saveFollow(tag, btnFollow.isFollow());
            }
        } else if (view.getId() == R.id.check_more) {
            // The check-more button starts ChooseFragment with the arguments 0 and 1 on the main
            // activity.
            CityState.mainActivity
                .start(ChooseFragment.Companion.newInstance(0, 1));
        }
    }

    @Override
    public void onItemClick(
        BaseQuickAdapter<?, ?> adapter,
        View itemView, int position
    ) {
        TemplateFeedWrapper<FeedItem> item;
        FeedItem feedItem = null;
        item = (TemplateFeedWrapper<FeedItem>) fragment.getHomeFeedAdapter().getData().get(position);
        // Only item types 1 and 5 react to a whole-card tap; any other type is ignored.
        if (item.getItemType() == 1) {
            feedItem = item.getItem();
            JsonPair[] params = new JsonPair[4];
            params[0] = new JsonPair(
                "activeID", Utils.appendFeedItemId(feedItem, new StringBuilder().append("")));
            // firstTag is built from the common tag ids and tagID from the related ones, each
            // joined with commas.
            Iterable<Long> commonTagIds = feedItem.getCommonTagIds();
            ArrayList<String> firstTags = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds, 10));
            for (Long tagID : commonTagIds) {
                Utils.addToList(tagID, new StringBuilder(), "", firstTags);
            }
            params[1] = new JsonPair("firstTag", StringUtils.join(firstTags, ","));
            params[2] = new JsonPair(
                "position",
                Utils.createBuilder("home_").append(feedItem.getChannelName()).toString());
            Iterable<Long> relatedTagIds = feedItem.getRelatedCommonTagIds();
            ArrayList<String> tagIds = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds, 10));
            for (Long tagID : relatedTagIds) {
                Utils.addToList(tagID, new StringBuilder(), "", tagIds);
            }
            params[3] = new JsonPair("tagID", StringUtils.join(tagIds, ","));
            if (!"activecard".isEmpty()) {
                Analysis analysis = Utils.newAnalysis("activecard", "click");
                if (params.length != 0) {
                    ParamMap paramMap = new ParamMap();
                    for (int i = 0; i < params.length; i++) {
                        JsonPair pair = params[i];
                        paramMap.put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                }
                Analytics.INSTANCE.report(analysis);
            }

            // Items with a detail template open in the H5 article page, the rest follow their link
            if (FeedDefaultConfigKt.checkFeedDetailTemplate(feedItem.getTemplateChannelCode())) {

                // The whole item is passed as JSON along with its id and template channel code, so
                // the article page gets the card's data directly.
                AllFutureH5ArticleActivity.Companion.launch(
                    fragment.requireContext(), feedItem.getId(), JsonUtils.toJson(feedItem),
                    feedItem.getTemplateChannelCode(), 0, null
                );
            } else {
                String action = feedItem.getAction();
                SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
            }
        } else if (item.getItemType() == 5) {
            // A type 5 card opens the action of its first tag, so that list must not be empty.
            RecommendTag tag = item.getTags().get(0);
            SchemeHandler.getInstance().handleLink(tag.getAction(), true, SchemeHandler.FROM_OTHERS);
        }
    }
}
