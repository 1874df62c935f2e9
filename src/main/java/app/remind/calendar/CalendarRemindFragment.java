/*
 * Base fragment that keeps reminders in step with the device calendar through the
 * PermissionsDispatcher request builder. onCreate obtains a fragment-scoped RemindViewModel and,
 * for each item that remindTimeInfo emits, requests READ_CALENDAR and WRITE_CALENDAR. A grant runs
 * AddRemindAction, which adds the reminder on the IO dispatcher, while the rationale path shows an
 * access dialog that carries the pending request. removeEventRemind deletes a reminder through the
 * same permission flow, and saveReminds and removeReminds wrap beans in an ItemPage for the view
 * model. The fragment registers with EventBus in onCreate and unregisters in onDestroy, so
 * ForceRefreshEvent reaches onEvent only between those calls.
 */
package app.remind.calendar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.ItemPage;
import app.allfuture.common.paging.RemindBase;
import app.calendar.reminder.CalendarHelper;
import app.model.ForceRefreshEvent;
import app.page.Analytics;
import app.page.JsonPair;
import app.remind.RemindInfo;
import app.remind.RemindViewModel;
import app.ui.share.BaseFragment;
import app.util3.Utils;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import permissions.dispatcher.PermissionRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CalendarRemindFragment extends BaseFragment {
    /**
     * Assigned in onCreate; getRemindViewModel, saveReminds and removeReminds throw
     * UninitializedPropertyAccessException if they run before that.
     */
    public RemindViewModel remindViewModel;

    /**
     * Reports a dlg_calendar show event, then shows the permission-explanation dialog; the texts
     * go in as arguments keyed intent_param_1 to intent_param_5, while the listener is set
     * straight on the dialog's field.
     */
    public final void showCalendarAccessDialog(CommonDialogFragment.CommonDialogListener listener) {
        // 上报弹窗展示
        JsonPair[] params = new JsonPair[0];
        if ("dlg_calendar".length() != 0) {
            Analysis analysis = Utils.newAnalysis("dlg_calendar", "show");
            // A JSON param map is attached only when pairs are given; with none the event is
            // reported bare.
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject map = new com.alibaba.fastjson.JSONObject();
                for (JsonPair pair : params) {
                    ((Map) map).put(pair.key, pair.value);
                }
                analysis.setParam(map);
            }
            Analytics.instance.report(analysis);
        }
        CommonDialogFragment dialog = new CommonDialogFragment();
        Bundle bundle = Utils.newBundle(
                "intent_param_1",
                "“全未来”想访问您的日历",
                "intent_param_2",
                "用来向您发送预告通知提醒"
        );
        bundle.putString("intent_param_3", "不允许");
        bundle.putString("intent_param_4", "好");
        bundle.putBoolean("intent_param_5", false);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        // Uses the parent fragment manager and the same tag as showCalendarDialog.
        dialog.show(getParentFragmentManager(), "calendar permission");
    }

    /**
     * Opens the system app-details settings page for this app's own package; a null context fails
     * fast at the parameter check.
     */
    public final void openAppSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }


    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned for this fragment
        // across configuration changes.
        remindViewModel = new ViewModelProvider(this).get(RemindViewModel.class);
        // Observed with the fragment as lifecycle owner; each emitted item is cast to
        // CalendarRemind and gets its own permission request, so three items start three requests,
        // and a null items list does nothing.
        remindViewModel.remindTimeInfo.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                RemindInfo info = (RemindInfo) o;
                if (info.items != null) {
                    for (Object item : info.items) {
                        requestCalendarPermission(CalendarRemindFragment.this, (CalendarRemind) item);
                    }
                }
            }
        });
        // Needed for onEvent to receive ForceRefreshEvents.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        // Mirrors the register call in onCreate; without it the bus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any ForceRefreshEvent marks the screen for a forced refresh; the event's content is not read.
     */
    @Subscribe
    public void onEvent(ForceRefreshEvent event) {
        setForceRefresh(true);
    }

    /**
     * Deletes a reminder from the device calendar once calendar permission is granted; the local
     * classes reproduce the three top-level callbacks so that the rationale, denial and
     * never-ask-again paths match requestCalendarPermission, and launch() starts the request.
     */
    public final void removeEventRemind(CalendarRemind bean) {
        final class RemoveRationaleFunction extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                PermissionRequest request = (PermissionRequest) o;
                Intrinsics.checkNotNullParameter(request, "p1");
                CalendarRemindFragment.onCalendarPermissionShowRationale2((CalendarRemindFragment) receiver, request);
                return Unit.INSTANCE;
            }

            public RemoveRationaleFunction(CalendarRemindFragment fragment) {
                super(1, fragment, CalendarRemindFragment.class, "onCalendarPermissionShowRationale",
                        "onCalendarPermissionShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
            }
        }
        final class RemoveDeniedFunction extends FunctionReferenceImpl implements Function0 {
            @Override
            public Object invoke() {
                CalendarRemindFragment.onCalendarPermissionDenied2((CalendarRemindFragment) receiver);
                return Unit.INSTANCE;
            }

            public RemoveDeniedFunction(CalendarRemindFragment fragment) {
                super(0, fragment, CalendarRemindFragment.class, "onCalendarPermissionDenied", "onCalendarPermissionDenied()V", 0);
            }
        }
        final class RemoveNeverAskAgainFunction extends FunctionReferenceImpl implements Function0 {
            @Override
            public Object invoke() {
                CalendarRemindFragment.onCalendarPermissionNeverAskAgain2((CalendarRemindFragment) receiver);
                return Unit.INSTANCE;
            }

            public RemoveNeverAskAgainFunction(CalendarRemindFragment fragment) {
                super(0, fragment, CalendarRemindFragment.class, "onCalendarPermissionNeverAskAgain", "onCalendarPermissionNeverAskAgain()V", 0);
            }
        }
        final class RemoveRemindAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Runs in the grant callback itself with no coroutine, unlike the add path; the
                // reminder is found by bean.getRemindId().
                CalendarHelper.deleteReminder(CalendarRemindFragment.this.getContext(), bean.getRemindId(), null);
                return Unit.INSTANCE;
            }

            public RemoveRemindAction() {
                super(0);
            }
        }
        permissions.dispatcher.ktx.FragmentExtensionsKt.constructPermissionsRequest(this,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new RemoveRationaleFunction(this), new RemoveDeniedFunction(this),
                new RemoveNeverAskAgainFunction(this), new RemoveRemindAction()).launch();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has assigned the view
     * model.
     */
    public final RemindViewModel getRemindViewModel() {
        RemindViewModel viewModel = this.remindViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remindViewModel");
            throw null;
        } else {
            return viewModel;
        }
    }

    /**
     * Splits beans by origin: system-sourced ones are deleted from the calendar through
     * removeEventRemind, and all others go into one ItemPage for removeRemind. Example: for [A
     * from system, B series, C], deletion of A is requested and [B, C] is sent with series set,
     * since one series bean is enough to flag the page; an empty list sends an empty page.
     */
    public final void saveReminds(List<? extends CalendarRemind> beans) {
        Intrinsics.checkNotNullParameter(beans, "beans");
        ItemPage page = new ItemPage();
        List<RemindBase> list = new ArrayList<>();
        Iterator<? extends CalendarRemind> iterator = beans.iterator();

        while (iterator.hasNext()) {
            CalendarRemind bean = iterator.next();
            if (bean.isFromSystem()) {
                this.removeEventRemind(bean);
            } else {
                list.add(bean);
                if (bean.isSeries()) {
                    page.setSeries(true);
                }
            }
        }

        page.setList(list);
        RemindViewModel viewModel = this.remindViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remindViewModel");
            throw null;
        } else {
            viewModel.removeRemind(page);
        }
    }

    /**
     * Sends the whole list unfiltered, with the series flag taken from the caller rather than
     * derived from the beans.
     */
    public final void removeReminds(List<? extends CalendarRemind> beans, boolean isSeries) {
        Intrinsics.checkNotNullParameter(beans, "beans");
        ItemPage page = new ItemPage();
        page.setList((List) beans);
        page.setSeries(isSeries);
        RemindViewModel viewModel = this.remindViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remindViewModel");
            throw null;
        } else {
            viewModel.removeRemind(page);
        }
    }

    /**
     * Same dialog layout as showCalendarAccessDialog, but with different texts and no analytics
     * report; because it is static, it takes the fragment whose parent manager hosts the dialog.
     */
    public static final void showCalendarDialog(CalendarRemindFragment fragment, CommonDialogFragment.CommonDialogListener listener) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        Bundle bundle = Utils.newBundle(
                "intent_param_1",
                "“全未来”提醒功能需要访问您的日历",
                "intent_param_2",
                "用来向您发送预告通知提醒"
        );
        bundle.putString("intent_param_3", "不使用");
        bundle.putString("intent_param_4", "去设置");
        bundle.putBoolean("intent_param_5", false);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        dialog.show(fragment.getParentFragmentManager(), "calendar permission");
    }

    /**
     * Shows the same access dialog as the rationale path, with the caller's listener.
     */
    public static final void retryCalendarDialog(CalendarRemindFragment fragment, PermissionRequest request, CommonDialogFragment.CommonDialogListener dialogListener) {
        fragment.showCalendarAccessDialog(dialogListener);
    }

    // 申请日历权限，授权后把提醒写入系统日历
    public static final void requestCalendarPermission(CalendarRemindFragment fragment, CalendarRemind remind) {
        // PermissionsDispatcher takes the callbacks in the order rationale, denied,
        // never-ask-again, granted; only the granted one, AddRemindAction, touches the calendar,
        // and nothing runs until launch().
        permissions.dispatcher.ktx.FragmentExtensionsKt.constructPermissionsRequest(fragment,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new CalendarRationaleFunction(fragment), new CalendarDeniedFunction(fragment),
                new NeverAskAgainFunction(fragment), new AddRemindAction(fragment, remind)).launch();
    }

    /**
     * Wraps the pending request in a CalendarDialogListener and gives it to the access dialog.
     */
    public static final void onCalendarPermissionShowRationale2(CalendarRemindFragment fragment, PermissionRequest request) {
        fragment.showCalendarAccessDialog(new CalendarDialogListener(request));
    }

    public static final void onCalendarPermissionDenied2(CalendarRemindFragment fragment) {
    }

    public static final void onCalendarPermissionNeverAskAgain2(CalendarRemindFragment fragment) {
    }

}
