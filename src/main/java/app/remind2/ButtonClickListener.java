/*
 * Click handler shared by the two buttons of RemindTimeDialog, with action choosing the behaviour:
 * 0 dismisses the dialog and reports a cancel, 1 gathers the codes of all enabled settings and
 * passes them to the dialog's callback. Both cases read the callback at click time, so a dialog
 * without one ignores confirm entirely.
 */
package app.remind2;

import android.view.View;

import app.remind.RemindAlert;
import app.remind.RemindSetting;
import app.util4.AppUtils2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ButtonClickListener
    implements View.OnClickListener
{
    /**
     * 0 for cancel, 1 for confirm; owner must be a RemindTimeDialog for either value since it is
     * cast unchecked.
     */
    public final int action;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        RemindListener listener;
        switch(this.action) {
            case 0: {
                RemindTimeDialog that = (RemindTimeDialog)this.owner;
                that.dismissDialog();
                listener = that.callback;
                if (listener != null) {
                    listener.onCancel();
                    break;
                }

                return;
            }
            case 1: {
                RemindTimeDialog that = (RemindTimeDialog)this.owner;
                listener = that.callback;
                if (listener != null) {
                    ArrayList<Integer> remindIds = new ArrayList<>();
                    Iterator iterator = ((RemindTimeDialog)this.owner).getRemindTimeAdapter().getData().iterator();

                    while(iterator.hasNext()) {
                        RemindSetting setting = (RemindSetting)iterator.next();
                        if (setting.enabled) {
                            RemindAlert remindAlert = setting.remindAlert;
                            remindIds.add(remindAlert.code);
                        }
                    }

                    // With nothing enabled the dialog stays open and only a toast is shown;
                    // otherwise the codes are delivered before the dialog is dismissed.
                    if (remindIds.size() > 0) {
                        listener.onItemsSelected(remindIds);
                        that.dismissDialog();
                    } else {
                        AppUtils2.showToast("请至少选择一项");
                    }
                    break;
                }

                return;
            }

            default:
                throw null;
        }

    }

    public ButtonClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }
}
