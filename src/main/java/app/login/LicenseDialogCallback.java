/*
 * Listener for the privacy license dialog on WanMeiLoginActivity. Disagreeing reports a
 * disagreeclick event under page privacypopup and finishes every activity ActivityStack tracks;
 * agreeing reports agreeclick, starts authentication and records in AppSettings that the dialog
 * was shown. Dismissal is handed to LicenseDialogHelper.acknowledge with this listener.
 */
package app.login;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;

import allfuture.profile.dialog.LicenseDialogHelper;
import app.settings.AppSettings;
import app.util3.Utils;
import app.lifecycle.ActivityStack;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.param.ParamMap;

public final class LicenseDialogCallback implements LicenseDialogFragment.LicenseDialogListener {
    public final WanMeiLoginActivity activity;

    public LicenseDialogCallback(WanMeiLoginActivity wanMeiLoginActivity) {
        this.activity = wanMeiLoginActivity;
    }

    @Override
    public void onCancel() {
        boolean noParams;
        JsonPair[] params = new JsonPair[0];
        // The page name is a non-empty literal, so this check always passes and the event is
        // always reported; params is empty, so no ParamMap is attached.
        if (!("privacypopup".length() == 0)) {
            Analysis createAnalysis = Utils.createAnalysis("privacypopup", "disagreeclick");
            if (params.length == 0) {
                noParams = true;
            } else {
                noParams = false;
            }
            if (!noParams) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair jsonPair : params) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                createAnalysis.setParam(paramMap);
            }
            AnalysisReporter.report(createAnalysis);
        }
        // Refusal never calls startAuth; instead every activity tracked by ActivityStack is
        // finished.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onConfirm() {
        boolean noParams;
        JsonPair[] params = new JsonPair[0];
        // Same reporting pattern as onCancel: the literal page name makes the report
        // unconditional, and no parameters are attached.
        if (!("privacypopup".length() == 0)) {
            Analysis createAnalysis = Utils.createAnalysis("privacypopup", "agreeclick");
            if (params.length == 0) {
                noParams = true;
            } else {
                noParams = false;
            }
            if (!noParams) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair jsonPair : params) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                createAnalysis.setParam(paramMap);
            }
            AnalysisReporter.report(createAnalysis);
        }
        // startAuth runs before the shown flag is saved; onCancel never sets the flag.
        this.activity.startAuth();
        AppSettings.INSTANCE.setLoginDialogShown(true);
    }

    @Override
    public void onDismiss() {
        // Dismissal does not start authentication or report an event here.
        LicenseDialogHelper.acknowledge(this);
    }
}
