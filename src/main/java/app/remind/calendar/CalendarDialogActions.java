/*
 * Dialog listener that settles a calendar permission request from the permissions.dispatcher
 * library and logs the tapped button under the "dlg_calendar" page. Cancel calls cancel() on the
 * request, then still hands the SelectionConfirmHandler's items to its onSelected function, then
 * reports "cancelclick". Confirm calls proceed() and reports "okclick". On dismissal this listener
 * is passed to CommonDialogConfigurator.configure.
 */
package app.remind.calendar;

import allfuture.profile.dialog.CommonDialogConfigurator;
import app.page.JsonPair;
import app.page.Analytics.AnalysisReporter;
import app.util3.Utils;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

public final class CalendarDialogActions implements CommonDialogFragment.CommonDialogListener {
    public final permissions.dispatcher.PermissionRequest dialog;
    public final SelectionConfirmHandler callback;

    public CalendarDialogActions(SelectionConfirmHandler callback, permissions.dispatcher.PermissionRequest dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
        SelectionConfirmHandler selectionConfirmHandler = callback;
        // Even when cancelled, the items kept by the handler reach its onSelected function, right
        // after the request is cancelled and before the tap is reported.
        selectionConfirmHandler.onSelected.invoke(selectionConfirmHandler.items);
        JsonPair[] jsonPairArr = new JsonPair[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonPairArr, "params");
        if (!("dlg_calendar".length() == 0)) {
            Analysis analysis = Utils.createAnalysis("dlg_calendar", "cancelclick");
            // A param map is attached only when at least one JsonPair is given; with the empty
            // array above, the report carries just the page and action names.
            if (!(jsonPairArr.length == 0)) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair jsonPair : jsonPairArr) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(paramMap);
            }
            AnalysisReporter.report(analysis);
        }
    }

    @Override
    public void onConfirm() {
        // Lets the library continue the pending permission request, and only then reports the
        // confirm tap.
        dialog.proceed();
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
    }

    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
