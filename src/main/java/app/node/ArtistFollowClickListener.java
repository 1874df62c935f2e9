/*
 * Handles taps on the follow button of an artist node page. Each tap builds an AttentionRelation
 * for the page's node and reports a click event with the same two parameters. If the artist is
 * already followed, it first asks for confirmation through UnfollowConfirmDialog; otherwise it
 * follows at once. In both paths the request goes to the activity's NodeViewModel, the shared
 * PersonInfo follow flag is flipped, the button is redrawn and then disabled, all without waiting
 * for the request's callback.
 */
package app.node;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;

import allfuture.profile.dialog.UnfollowConfirmDialog;

import app.allfuture.common.paging.PersonInfo;
import app.page.JsonPair;
import app.page.Analytics.AnalysisReporter;
import app.user.bean.AttentionRelation;

import app.util3.Utils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ArtistFollowClickListener implements View.OnClickListener {
    public final AvatarSingleNodeActivity activity;
    public final PersonInfo artist;

    public ArtistFollowClickListener(AvatarSingleNodeActivity avatarSingleNodeActivity, PersonInfo personInfo) {
        this.activity = avatarSingleNodeActivity;
        this.artist = personInfo;
    }

    @Override
    public final void onClick(View view) {
        // A new relation is built on each tap; the confirmation closure captures it and sets its
        // relation type only when it runs.
        final AttentionRelation attentionRelation = new AttentionRelation();
        attentionRelation.setToId(this.activity.nodeId);
        // Artist nodes send attention type 1, while the venue listener sends 4 for the same node
        // id field.
        attentionRelation.setAttentionType(1);
        // Both branches report these two pairs: "from" is fixed to nodePage and "tagID" holds the
        // node id as text, so node 42 gives tagID "42".
        final JsonPair[] eventParams = {new JsonPair("from", "nodePage"), new JsonPair("tagID", String.valueOf(this.activity.nodeId))};
        if (this.artist.isHasFollowed()) {
            JsonPair[] unfollowParams = Arrays.copyOf(eventParams, 2);
            Intrinsics.checkNotNullParameter(unfollowParams, "params");
            if (!("unfollow".length() == 0)) {
                // The pairs are folded into one JSON object that becomes the event's params, for
                // example {"from":"nodePage","tagID":"42"}; an empty array would leave params
                // unset.
                Analysis createAnalysis = Utils.createAnalysis("unfollow", "btnclick");
                if (!(unfollowParams.length == 0)) {
                    JSONObject paramMap = new JSONObject();
                    for (JsonPair jsonPair : unfollowParams) {
                        paramMap.put(jsonPair.key, jsonPair.value);
                    }
                    createAnalysis.setParam(paramMap);
                }
                AnalysisReporter.report(createAnalysis);
            }
            // Throws if the activity has no fragment manager; the dialog is shown on this manager.
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            JsonPair[] dialogParams = Arrays.copyOf(eventParams, 2);
            // The Function0 holds the unfollow steps, so nothing changes until the dialog invokes
            // it.
            new UnfollowConfirmDialog(supportFragmentManager, dialogParams, new Function0<Unit>() {
                @Override // kotlin.jvm.functions.Function0
                public Unit invoke() {
                    // Relation type 0 marks an unfollow. NodeViewModel.updateRelation checks this
                    // value to pick the unfollow toast and to clear the global follow flags.
                    attentionRelation.setRelationType(0);
                    ArtistFollowClickListener.this.activity.getNodeViewModel().updateRelation(attentionRelation);
                    // The flag changes on the shared PersonInfo before any answer arrives, so
                    // updateFollowButton draws the new state at once.
                    ArtistFollowClickListener.this.artist.setHasFollowed(false);
                    ArtistFollowClickListener.this.activity.updateFollowButton(ArtistFollowClickListener.this.artist);
                    TextView textView = (TextView) ArtistFollowClickListener.this.activity._$_findCachedViewById(R.id.btn_follow);
                    Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
                    // The button is disabled after the optimistic update so further taps are not
                    // delivered; this listener never enables it again.
                    textView.setEnabled(false);
                    return Unit.INSTANCE;
                }
            }, null, 8);
            // Returning here keeps the follow path below from also running.
            return;
        }
        JsonPair[] followParams = Arrays.copyOf(eventParams, 2);
        Intrinsics.checkNotNullParameter(followParams, "params");
        if (!("follow".length() == 0)) {
            Analysis createAnalysis = Utils.createAnalysis("follow", "btnclick");
            if (!(followParams.length == 0)) {
                JSONObject paramMap = new JSONObject();
                for (JsonPair jsonPair : followParams) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                createAnalysis.setParam(paramMap);
            }
            AnalysisReporter.report(createAnalysis);
        }
        // Relation type 1 makes updateRelation set both global follow flags to true on success.
        attentionRelation.setRelationType(1);
        this.activity.getNodeViewModel().updateRelation(attentionRelation);
        this.artist.setHasFollowed(true);
        this.activity.updateFollowButton(this.artist);
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.btn_follow);
        Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
        textView.setEnabled(false);
    }
}
