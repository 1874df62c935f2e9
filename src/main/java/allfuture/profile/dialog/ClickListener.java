/*
 * Routes clicks from the profile-completion dialog's views by an index fixed at construction. The
 * dialog creates one instance per view, passing indices 0 to 4 and itself as owner. Indices 0 and
 * 1 both open the avatar picker. Index 2 starts the rename screen with the current name, 3 reports
 * a close event and dismisses, and 4 dismisses only while the confirm button is enabled.
 */
package allfuture.profile.dialog;

import android.content.Intent;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.information.RenameActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.page.Analytics;

public final class ClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Held as Object and cast to CompleteInfoDialog on each click.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int index = this.index;

        if (index != 0) {
            if (index == 1) {
                CompleteInfoDialog.access$openAvatarPicker((CompleteInfoDialog)this.owner);
                return;
            } else if (index == 2) {
                // Request code 0 is not 104, so on return the dialog's onActivityResult reloads
                // user info, which refreshes the shown name.
                Intent intent = new Intent(((CompleteInfoDialog)this.owner).getContext(), RenameActivity.class);
                UserInfo userInfo = ((CompleteInfoDialog)this.owner).userInfo;
                // Before the first user info load arrives, userInfo is null and the extra is sent
                // as null.
                intent.putExtra("userName", userInfo != null ? userInfo.getUserName() : null);
                ((CompleteInfoDialog)this.owner).startActivityForResult(intent, 0);
                if ("guidechangeprofile".length() != 0) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("guidechangeprofile");
                    analysis.setActionType("nameclick");
                    Analytics.AnalysisReporter.report(analysis);
                    return;
                }
                return;
            } else if (index == 3) {
                if ("guidechangeprofile".length() != 0) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("guidechangeprofile");
                    analysis.setActionType("closeclick");
                    Analytics.AnalysisReporter.report(analysis);
                }
                ((CompleteInfoDialog)this.owner).dismiss();
                return;
            } else if (index == 4) {
                CompleteInfoDialog dialog = (CompleteInfoDialog)this.owner;
                // The flag is set only through updateConfirmButton, so confirm stays inert until a
                // change is saved or the loaded name differs from the first one.
                if (dialog.confirmEnabled) {
                    dialog.dismiss();
                }
                return;
            } else {
                throw null;
            }
        } else {
            CompleteInfoDialog.access$openAvatarPicker((CompleteInfoDialog)this.owner);
        }
    }

    public ClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
