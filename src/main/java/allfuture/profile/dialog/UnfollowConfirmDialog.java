/*
 * Reports a show event for the unfollow confirmation, then displays a CommonDialogFragment, all
 * inside the constructor. The kvs pairs go into a fastjson object attached to the event. The same
 * kvs array is handed to UnfollowDialogListener, which reports button clicks and runs the caller's
 * confirm or cancel action.
 */
package allfuture.profile.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.page.Analytics;
import app.page.JsonPair;
import app.util.ResourceUtils;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.Map;

public final class UnfollowConfirmDialog {
	public UnfollowConfirmDialog( FragmentManager fragmentManager, final  JsonPair[] kvs, Function0 onConfirm, Function0 cancelAction, int dialogType) {
		// kvs must be non-null, since its length is read; this copy feeds only the show event.
		JsonPair[] param = Arrays.copyOf(kvs, kvs.length);

		Analysis analysis = Utils.createAnalysisWithArray(param,"params","dlg_unfollowconfirm","show");

		// An empty kvs sends the event without params; a duplicate key keeps the last value put
		// into the map.
		if (param.length != 0) {
			com.alibaba.fastjson.JSONObject ohterParam = new com.alibaba.fastjson.JSONObject();
			for (JsonPair _param : param) {
				Object key = _param.key; Object v = _param.value;
				((Map) ohterParam).put(key, v);
			}
			analysis.setParam(ohterParam);
		}

		Analytics.AnalysisReporter.report(analysis);
		//title
		String unfollowConfirmTitle = ResourceUtils.getString(R.string.all_future_unfollow_confirm);

		//cancel
		String cancel = ResourceUtils.getString(R.string.cancel);
		//Confirm
		String confirm = ResourceUtils.getString(R.string.confirm);

		// The cancel action is passed on to the listener along with the event data. onConfirm
		// must be non-null.
		UnfollowDialogListener listener = new UnfollowDialogListener(cancelAction, kvs, onConfirm);
		CommonDialogFragment fragment = new CommonDialogFragment();
		// Arguments go under intent_param_N keys: the title in 1, null in 2, the cancel and
		// confirm labels in 3 and 4, and false in 5.
		Bundle bundle = Utils.createBundle("intent_param_1", unfollowConfirmTitle, "intent_param_2", null);
		bundle.putString("intent_param_3", cancel);
		bundle.putString("intent_param_4", confirm);
		bundle.putBoolean("intent_param_5", false);
		fragment.setArguments(bundle);
		fragment.listener = listener;
		fragment.show(fragmentManager, "");
	}
}
