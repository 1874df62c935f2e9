/*
 * Handles the two location-prompt buttons, chosen by type. Type 0 reports a cancelclick event for
 * page dlglocate, then fades the dialog out before popping it. Type 1 reports setclick, pops the
 * dialog at once and opens the app settings for its activity.
 */
package app.locale.location.ui;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDialogClick implements View.OnClickListener {
    public final int type;
    public final Object dialog;

    public LocationDialogClick(int type, Object dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Each event gets only a page name and an action type, so no parameters are
                // attached.
                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                if ("dlglocate".length() != 0) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("dlglocate");
                    analysis.setActionType("cancelclick");
                    Analytics.reporter.report(analysis);
                }
                ((LocationDialog) (this.dialog)).fadeOutAndDismiss();
            }
            break;
            case 1: {
                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                if ("dlglocate".length() != 0) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("dlglocate");
                    analysis.setActionType("setclick");
                    Analytics.reporter.report(analysis);
                }
                ((LocationDialog) (this.dialog)).pop();
                LocationManager2.getInstance().openAppSettings(((LocationDialog) (this.dialog))._mActivity);
            }
            break;
            default:
                throw null;
        }
    }
}
