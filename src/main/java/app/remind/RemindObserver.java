/*
 * Observer that takes each item in an incoming RemindInfo, asks for READ_CALENDAR and
 * WRITE_CALENDAR, and adds the item to the calendar once access is granted. It prefers the
 * RemindManager's fragment and falls back to its activity. The bound references send the
 * rationale, denied and never-ask outcomes back to that same manager. Each item gets its own
 * request, so a list of three items launches three requests.
 */
package app.remind;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.allfuture.common.paging.RemindBase;

import java.util.List;

public final class RemindObserver<T> implements Observer {
    public final RemindManager helper;

    public RemindObserver(RemindManager remindManager) {
        this.helper = remindManager;
    }

    @Override
    public final void onChanged(Object remindInfo) {
        // A value that is not a RemindInfo fails this cast; a null list makes the whole call do
        // nothing.
        List<RemindBase> list = ((RemindInfo) remindInfo).items;
        if (list != null) {
            for (RemindBase remindBase : list) {
                final RemindManager remindManager = this.helper;
                // A null helper ends in a NullPointerException on the first item.
                if (remindManager == null) {
                    throw null;
                }
                // the reminder is added once the calendar permissions are granted
                AddEventRemindInvoker addEventRemindInvoker = new AddEventRemindInvoker(remindManager, remindBase);
                // If neither the fragment nor the activity is set, the item is skipped without any
                // request.
                Fragment fragment = remindManager.fragment;
                if (fragment != null) {
                    String[] calendarPermissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
                    CalendarRationaleRequestRef calendarRationaleRequestRef = new CalendarRationaleRequestRef(remindManager);
                    CalendarDeniedRef calendarDeniedRef = new CalendarDeniedRef(remindManager);
                    CalendarNeverAskRef calendarNeverAskRef = new CalendarNeverAskRef(remindManager);
                    // Callbacks go in the order rationale, denied, never-ask, then the granted
                    // action, and launch starts the request at once.
                    permissions.dispatcher.ktx.FragmentExtensionsKt.constructPermissionsRequest(fragment, calendarPermissions,
                            calendarRationaleRequestRef, calendarDeniedRef, calendarNeverAskRef, addEventRemindInvoker).launch();
                } else {
                    AppCompatActivity appCompatActivity = remindManager.activity;
                    if (appCompatActivity != null) {
                        String[] calendarPermissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
                        CalendarRationaleActivityRef calendarRationaleActivityRef = new CalendarRationaleActivityRef(remindManager);
                        CalendarDeniedActivityRef calendarDeniedActivityRef = new CalendarDeniedActivityRef(remindManager);
                        CalendarNeverAskActivityRef calendarNeverAskActivityRef = new CalendarNeverAskActivityRef(remindManager);
                        // Same request as the fragment branch, built on the activity instead.
                        permissions.dispatcher.ktx.ActivityExtensionsKt.constructPermissionsRequest(appCompatActivity, calendarPermissions,
                                calendarRationaleActivityRef, calendarDeniedActivityRef, calendarNeverAskActivityRef, addEventRemindInvoker).launch();
                    }
                }
            }
        }
    }
}
