/*
 * Handles the buttons of the unfollow confirmation dialog. onCancel runs the optional cancel
 * action and reports a cancelclick event; onConfirm runs the confirm action and reports okclick.
 * Each attaches the stored params as a fastjson object, and onDismiss only passes this listener to
 * CommonDialogConfigurator.configure.
 */
package allfuture.profile.dialog;

import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.Map;

public final class UnfollowDialogListener implements CommonDialogFragment.CommonDialogListener {
	public UnfollowDialogListener(Function0 cancelAction,   JsonPair[] params, Function0 confirmAction) {
		this.cancelAction = cancelAction;
		this.params = params;
		this.confirmAction = confirmAction;
	}

	@Override
	public void onCancel() {
		Function0 action = this.cancelAction;
		// cancelAction may be null, as the callers of UnfollowConfirmDialog pass it. confirmAction
		// is invoked unchecked and must be set.
		if (action != null) {
			action.invoke();
		}
		final JsonPair[] params = Arrays.copyOf(this.params, this.params.length);

		if ("dlg_unfollowconfirm".length() != 0 ) {
			Analysis analysis = Utils.createAnalysis("dlg_unfollowconfirm", "cancelclick");
			// Each pair becomes one key of the attached object, and a later duplicate key
			// overwrites an earlier one; with no params the event goes out bare.
			if (params.length != 0) {
				com.alibaba.fastjson.JSONObject ohterParam = new com.alibaba.fastjson.JSONObject();
				for (JsonPair param : params) {
					((Map) ohterParam).put((Object) param.key, (Object) param.value);
				}
				analysis.setParam(ohterParam);
			}
			Analytics.AnalysisReporter.report(analysis);
		}
	}

	@Override
	public void onConfirm() {
		// The action runs before the report, as in onCancel, so if it throws, no click event is
		// sent.
		this.confirmAction.invoke();
		final JsonPair[] params = Arrays.copyOf(this.params, this.params.length);

		if ("dlg_unfollowconfirm".length() != 0 ) {
			Analysis analysis = Utils.createAnalysis("dlg_unfollowconfirm", "okclick");
			if (params.length != 0) {
				com.alibaba.fastjson.JSONObject ohterParam = new com.alibaba.fastjson.JSONObject();
				for (JsonPair param : params) {
					((Map) ohterParam).put((Object) param.key, (Object) param.value);
				}
				analysis.setParam(ohterParam);
			}
			Analytics.AnalysisReporter.report(analysis);
		}
	}

	@Override
	public void onDismiss() {
		CommonDialogConfigurator.configure(this);
	}

	/**
	 * params holds the caller's kvs array itself, so later changes to that array show up in the
	 * reported click events.
	 */
	public  final JsonPair[]  params;
	public  final Function0   cancelAction, confirmAction;
}
