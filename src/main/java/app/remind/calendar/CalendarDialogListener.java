/*
 * Dialog listener for a calendar permission request that first reports the tapped button under the
 * "dlg_calendar" page and then settles the request. Cancel reports "cancelclick" and then calls
 * cancel(); confirm reports "okclick" and then calls proceed(). No selection callback is involved
 * here, which is the difference from CalendarDialogActions. On dismissal this listener is passed
 * to CommonDialogConfigurator.configure.
 */
package app.remind.calendar;

import allfuture.profile.dialog.CommonDialogConfigurator;
import app.page.JsonPair;
import app.page.Analytics.AnalysisReporter;
import app.util3.Utils;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

public final class CalendarDialogListener implements CommonDialogFragment.CommonDialogListener {
    public final permissions.dispatcher.PermissionRequest dialog;

    public CalendarDialogListener(permissions.dispatcher.PermissionRequest dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        JsonPair[] jsonPairArr = new JsonPair[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonPairArr, "params");
        if (!("dlg_calendar".length() == 0)) {
            Analysis analysis = Utils.createAnalysis("dlg_calendar", "cancelclick");
            if (!(jsonPairArr.length == 0)) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair jsonPair : jsonPairArr) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(paramMap);
            }
            AnalysisReporter.report(analysis);
        }
        // The request is cancelled only after the report has been sent.
        dialog.cancel();
    }

    @Override
    public void onConfirm() {
        JsonPair[] jsonPairArr = new JsonPair[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonPairArr, "params");
        if (!("dlg_calendar".length() == 0)) {
            Analysis analysis = Utils.createAnalysis("dlg_calendar", "okclick");
            if (!(jsonPairArr.length == 0)) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair jsonPair : jsonPairArr) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(paramMap);
            }
            AnalysisReporter.report(analysis);
        }
        // The request continues only after the "okclick" report has been sent.
        dialog.proceed();
    }

    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
