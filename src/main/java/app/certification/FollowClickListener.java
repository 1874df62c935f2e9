/*
 * Handles taps on the host's follow button. It builds two report parameters, the source page name
 * and the user id as text, then branches on the button's current state. When already following, it
 * reports an unfollow click and opens a confirmation dialog whose callback sends the unfollow
 * request. Otherwise it sends the follow request at once and reports a follow click. Each report
 * copies the parameters into a JSON map set on an Analysis event.
 */
package app.certification;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import allfuture.profile.dialog.UnfollowConfirmDialog;
import app.page.Analytics;
import app.page.JsonPair;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;
import com.alibaba.fastjson.JSONObject;
import java.util.Arrays;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FollowClickListener implements View.OnClickListener {

    public final PersonalFragment host;

    @Override
    public final void onClick(View view) {
        JsonPair[] params = new JsonPair[2];
        params[0] = new JsonPair("from", PersonalFragment.pageNameOf(this.host));

        Long userId = this.host.userId;
        // A null userId is reported as a null value, not as the text "null".
        String userIdText = userId != null ? String.valueOf(userId.longValue()) : null;
        params[1] = new JsonPair("userID", userIdText);

        if (((FollowButton) this.host._$_findCachedViewById(R.id.fb_follow)).isFollow()) {
            // The report gets its own copy of the parameters, so the array handed to the dialog
            // below is kept apart from it.
            JsonPair[] reportParams = Arrays.copyOf(params, 2);
            if ("unfollow".length() != 0) {
                Analysis analysis = new Analysis("unfollow", "btnclick");
                if (reportParams.length != 0) {
                    JSONObject paramMap = new JSONObject();
                    for (JsonPair pair : reportParams) {
                        ((Map) paramMap).put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                }
                Analytics.INSTANCE.report(analysis);
            }
            // The dialog is attached to the parent fragment manager, which throws if the host is
            // no longer attached to one.
            FragmentManager parentFragmentManager = this.host.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            // the unfollow request is sent only once the user confirms in the dialog
            new UnfollowConfirmDialog(parentFragmentManager, Arrays.copyOf(params, 2), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    PersonalFragment.requestFollow(FollowClickListener.this.host, false);
                    return Unit.INSTANCE;
                }
            }, null, 8);
        } else {
            // Following needs no confirmation, so the request goes out before the follow event is
            // reported.
            PersonalFragment.requestFollow(this.host, true);
            JsonPair[] reportParams = Arrays.copyOf(params, 2);
            if ("follow".length() != 0) {
                Analysis analysis = new Analysis("follow", "btnclick");
                if (reportParams.length != 0) {
                    JSONObject paramMap = new JSONObject();
                    for (JsonPair pair : reportParams) {
                        ((Map) paramMap).put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                }
                Analytics.INSTANCE.report(analysis);
            }
        }

    }

    public FollowClickListener(PersonalFragment fragment) {
        this.host = fragment;
    }
}
