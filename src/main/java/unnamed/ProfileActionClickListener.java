/*
 * Click listener for the actions of a PersonalFragment owner, chosen by kind. Kind 0 opens an
 * InformationEditFragment carrying the current userInfo, kinds 1 and 2 open the follow and fans
 * lists for the owner's userId, and kinds 3 and 4 open nothing. Each handled kind then reports one
 * analytics event whose action type names the control, tagged with the fragment's page name. The
 * event is skipped when that name is null or empty. Navigation comes first, so it still happens
 * when no page name is set, and any unknown kind throws a NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.allfuture.mine.rename.InformationEditFragment;
import app.certification.PersonalFragment;
import app.follow.FansListFragment;
import app.follow.FollowFragment;
import app.page.Analytics;
import app.page.JsonPair;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ProfileActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Shared by every branch. It is true when the page name is null or has length 0, which
        // suppresses the event.
        boolean pageNameEmpty;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Built from the owner's userId field as it stands at click time.
                FollowFragment followFragment = FollowFragment.Companion.newInstance(((PersonalFragment) this.owner).userId);
                ((PersonalFragment) this.owner).openFragment(followFragment);
                PersonalFragment personalFragment = (PersonalFragment) this.owner;
                String pageName = personalFragment.getPageName();
                // An empty parameter array, so no extra key-value pairs go with the event. The
                // following non-null check always passes.
                JsonPair[] params = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params, "params");
                // Worked case: a page name of "" has length 0, so pageNameEmpty is true and
                // nothing is sent. A name of "profile" gives false, and a followpageclick event is
                // reported.
                if (pageName != null && pageName.length() != 0) {
                    pageNameEmpty = false;
                } else {
                    pageNameEmpty = true;
                }
                if (!pageNameEmpty) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName(pageName);
                    analysis.setActionType("followpageclick");
                    Analytics.reporter.report(analysis);
                }
            } else if (kind == 2) {
                FansListFragment fansListFragment = FansListFragment.Companion.newInstance(((PersonalFragment) this.owner).userId);
                ((PersonalFragment) this.owner).openFragment(fansListFragment);
                PersonalFragment personalFragment2 = (PersonalFragment) this.owner;
                String pageName2 = personalFragment2.getPageName();
                JsonPair[] params2 = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params2, "params");
                if (pageName2 != null && pageName2.length() != 0) {
                    pageNameEmpty = false;
                } else {
                    pageNameEmpty = true;
                }
                if (!pageNameEmpty) {
                    Analysis analysis2 = Analytics.newAnalysis();
                    analysis2.setPageName(pageName2);
                    // Each kind uses its own action type string, so follow and fans clicks stay
                    // distinguishable in reports even under the same page name.
                    analysis2.setActionType("funspageclick");
                    Analytics.reporter.report(analysis2);
                }
            } else if (kind == 3) {
                // Kinds 3 and 4 read the name through the static pageNameOf rather than
                // getPageName, and only report.
                String pageName3 = PersonalFragment.pageNameOf((PersonalFragment) this.owner);
                JsonPair[] params3 = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params3, "params");
                if (pageName3 != null && pageName3.length() != 0) {
                    pageNameEmpty = false;
                } else {
                    pageNameEmpty = true;
                }
                if (!pageNameEmpty) {
                    Analysis analysis3 = Analytics.newAnalysis();
                    analysis3.setPageName(pageName3);
                    analysis3.setActionType("headclick");
                    Analytics.reporter.report(analysis3);
                }
            } else if (kind == 4) {
                String pageName4 = PersonalFragment.pageNameOf((PersonalFragment) this.owner);
                JsonPair[] params4 = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params4, "params");
                if (pageName4 != null && pageName4.length() != 0) {
                    pageNameEmpty = false;
                } else {
                    pageNameEmpty = true;
                }
                if (!pageNameEmpty) {
                    Analysis analysis4 = Analytics.newAnalysis();
                    analysis4.setPageName(pageName4);
                    analysis4.setActionType("nameclick");
                    Analytics.reporter.report(analysis4);
                }
            } else {
                throw null;
            }
        } else {
            InformationEditFragment.InformationEditCompanion companion = InformationEditFragment.Companion;
            // May be null. The bundle then carries no intent_param_1 entry, and the edit fragment
            // gets an empty argument bundle.
            UserInfo userInfo = ((PersonalFragment) this.owner).userInfo;
            if (companion != null) {
                InformationEditFragment informationEditFragment = new InformationEditFragment();
                Bundle bundle = new Bundle();
                if (userInfo != null) {
                    // Stored under the key intent_param_1, which the edit fragment has to read
                    // back with the same key.
                    bundle.putSerializable("intent_param_1", userInfo);
                }
                // Arguments are set before the fragment is opened, because a fragment's arguments
                // cannot be replaced once its state has been saved.
                informationEditFragment.setArguments(bundle);
                ((PersonalFragment) this.owner).openFragment(informationEditFragment);
                PersonalFragment personalFragment5 = (PersonalFragment) this.owner;
                String pageName5 = personalFragment5.getPageName();
                JsonPair[] params5 = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params5, "params");
                if (pageName5 != null && pageName5.length() != 0) {
                    pageNameEmpty = false;
                } else {
                    pageNameEmpty = true;
                }
                if (!pageNameEmpty) {
                    Analysis analysis5 = Analytics.newAnalysis();
                    analysis5.setPageName(pageName5);
                    analysis5.setActionType("editclick");
                    Analytics.reporter.report(analysis5);
                }
            } else {
                throw null;
            }
        }
    }
}
