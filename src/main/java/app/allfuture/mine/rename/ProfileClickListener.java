/*
 * Handles clicks on the profile screen's back button, avatar, gender radios, name row and summary
 * row. The clickType given at construction picks the action, and owner is cast to
 * InformationEditFragment. Avatar clicks open AvatarActivity with request code 104, which the
 * fragment's onActivityResult handles. Name and summary clicks push an editor fragment, and a
 * returned result code of 1 makes the fragment reload the user. Most branches also report a click
 * event on the edit page.
 */
package app.allfuture.mine.rename;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.avatar.AvatarActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.page.Analytics;
import app.page.JsonPair;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final int clickType;

    public final Object owner;

    @Override
    public final void onClick(View view) {
        Analysis analysis;
        switch (this.clickType) {
            case 0:
                // Hands the press to the host activity, the same as the system back key.
                InformationEditFragment.activityOf((InformationEditFragment) this.owner).onBackPressed();
                break;
            case 1:
                Intent intent = new Intent(((InformationEditFragment) this.owner).getContext(), AvatarActivity.class);
                String key = InformationEditFragment.profileUrlKey();
                UserInfo avatarInfo = ((InformationEditFragment) this.owner).userInfo;
                String avatar;
                if (avatarInfo != null) {
                    avatar = avatarInfo.getAvatar();
                } else {
                    avatar = null;
                }

                // With no userInfo, the extra is stored as null.
                intent.putExtra(key, avatar);
                ((InformationEditFragment) this.owner).startActivityForResult(intent, 104);
                // The headclick event is reported right after the activity starts, whether or not
                // an avatar is chosen later.
                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                if ("edit".length() != 0) {
                    analysis = Analytics.createAnalysis();
                    analysis.setPageName("edit");
                    analysis.setActionType("headclick");
                    Analytics.reporter.report(analysis);
                }
                break;
            case 2:
                // Both gender radios run the same save, which reads both buttons rather than the
                // one that was clicked.
                InformationEditFragment.saveGender((InformationEditFragment) this.owner);
                break;
            case 3:
                InformationEditFragment.saveGender((InformationEditFragment) this.owner);
                break;
            case 4:
                UserInfo nameInfo = ((InformationEditFragment) this.owner).userInfo;
                // Without userInfo nothing opens, but the nameclick event below is still reported.
                if (nameInfo != null) {
                    RenameFragment renameFragment;
                    // The current name is passed under "username" only when it is non-empty;
                    // otherwise the editor gets no arguments.
                    if (!TextUtils.isEmpty(nameInfo.getUserName())) {
                        String userName = nameInfo.getUserName();
                        Intrinsics.checkNotNullExpressionValue(userName, "it.userName");
                        Intrinsics.checkNotNullParameter(userName, "username");
                        Bundle bundle = new Bundle();
                        renameFragment = new RenameFragment();
                        bundle.putSerializable("username", userName);
                        renameFragment.setArguments(bundle);
                    } else {
                        renameFragment = new RenameFragment();
                    }

                    // onFragmentResult does not check request code 0; only the returned result
                    // code matters.
                    Intrinsics.checkNotNullParameter(renameFragment, "fragment");
                    ((InformationEditFragment) this.owner).startForResult(renameFragment, 0);
                }

                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                analysis = Analytics.createAnalysis();
                analysis.setPageName("edit");
                analysis.setActionType("nameclick");
                Analytics.reporter.report(analysis);
                break;
            case 5:
                UserInfo summaryInfo = ((InformationEditFragment) this.owner).userInfo;
                // Follows the name row's pattern, with the summary under "summary" and the
                // introductionclick event.
                if (summaryInfo != null) {
                    EditSummaryFragment summaryFragment;
                    if (!TextUtils.isEmpty(summaryInfo.getSummary())) {
                        String summary = summaryInfo.getSummary();
                        Intrinsics.checkNotNullExpressionValue(summary, "it.summary");
                        Intrinsics.checkNotNullParameter(summary, "summary");
                        Bundle bundle = new Bundle();
                        summaryFragment = new EditSummaryFragment();
                        bundle.putSerializable("summary", summary);
                        summaryFragment.setArguments(bundle);
                    } else {
                        summaryFragment = new EditSummaryFragment();
                    }

                    Intrinsics.checkNotNullParameter(summaryFragment, "fragment");
                    ((InformationEditFragment) this.owner).startForResult(summaryFragment, 0);
                }

                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                analysis = Analytics.createAnalysis();
                analysis.setPageName("edit");
                analysis.setActionType("introductionclick");
                Analytics.reporter.report(analysis);
                break;
            default:
                // Any clickType other than 0 to 5 throws a NullPointerException.
                throw null;
        }

    }

    /**
     * clickType must be 0 to 5, and owner must be an InformationEditFragment or the casts throw
     * ClassCastException.
     */
    public ProfileClickListener(int clickType, Object owner) {
        this.clickType = clickType;
        this.owner = owner;
    }
}
