/*
 * Opens the alert-selection dialog for the reminder form. A time must be chosen first, and for
 * type 1 it must still be in the future. The dialog receives the time, a flag that is 1 only for
 * type 1, and the current alert list. When the user selects alerts, the callback replaces the
 * form's list and relabels the alert field with the first choice.
 */
package app.remind2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.remind.RemindAlert;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.util4.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RemindSettingClickListener implements View.OnClickListener {
    public final RemindFormFragment fragment;

    @Override
    public final void onClick(View it) {
        // A negative remindTime means no time has been picked yet, so the type's time prompt is
        // shown instead.
        if (fragment.remindTime < 0) {
            AppUtils2.showToast(fragment.getTimeHint());
            return;
        }

        boolean calendar = false;
        // Only type 1 is checked against the current time, because birthdays and memorials store
        // their next occurrence.
        if (fragment.remindType == 1 && fragment.remindTime < System.currentTimeMillis()) {
            AppUtils2.showToast(fragment.getString(R.string.all_future_remind_time_error));
            return;
        }


        if (fragment.remindType == 1) {
            calendar = true;
        }
        RemindTimeDialog dialog = new RemindTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("intent_param_1", fragment.remindTime);
        // The boolean is sent as an int: 1 for type 1 and 0 otherwise.
        bundle.putInt("intent_param_2", calendar ? 1 : 0);
        bundle.putBoolean("intent_param_3", false);
        // The form's current list is passed so that the dialog can show the alerts already chosen.
        bundle.putIntegerArrayList("intent_param_4", fragment.remindAlerts);
        // The same time is sent under both the first and fifth keys.
        bundle.putLong("intent_param_5", fragment.remindTime);
        dialog.setArguments(bundle);
        dialog.callback = new RemindListener() {
            @Override
            public void onItemsSelected(ArrayList<Integer> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                RemindFormFragment fragment = RemindSettingClickListener.this.fragment;
                if (fragment == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(list, "<set-?>");
                // The whole list is replaced, not merged. The label below reads its first element,
                // so the dialog is expected to return at least one code.
                fragment.remindAlerts = list;

                TextView tv_remind_setting = (TextView) RemindSettingClickListener.this.fragment._$_findCachedViewById(R$id.tv_remind_setting);
                StringBuilder append = Utils.newStringBuilderForView(tv_remind_setting, "tv_remind_setting");
                Integer num = RemindSettingClickListener.this.fragment.remindAlerts.get(0);
                Intrinsics.checkNotNullExpressionValue(num, "remindAlerts[0]");
                RemindAlert remindAlert = AppUtils2.getAlert(num.intValue());
                Intrinsics.checkNotNullExpressionValue(remindAlert, "RemindAlertHelper.getAlert(remindAlerts[0])");
                tv_remind_setting.setText(append.append(remindAlert.getAlertText()).append(ResourceUtils.getString(R.string.remind1)).toString());
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        };
        // Shown through the parent fragment manager, the same manager the pickers use.
        dialog.show(fragment.getParentFragmentManager(), "remindTimeSelect");
    }

    public RemindSettingClickListener(RemindFormFragment fragment) {
        this.fragment = fragment;
    }
}
