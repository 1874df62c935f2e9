/*
 * Form for creating or viewing one reminder of type 1 (a dated reminder with a time), 2 (birthday)
 * or 3 (memorial). onCreate reads the type and an optional saved CalendarRemind from the
 * arguments. A saved reminder's genre overrides the type and turns editing off. initView then
 * fills the content, time and alert fields either from that reminder or from hints and default
 * alerts, and attaches the three listener classes. Those listeners, and this fragment acting as
 * the picker callback through onConfirm2, read and write the public fields remindType, remindTime,
 * remindAlerts and lastContent. View lookups go through a SparseArray cache that is cleared when
 * the view is destroyed.
 */
package app.remind2;

import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import allfuture.profile.dialog.DialogHelper;
import allfuture.profile.dialog.TimePickerCallback;
import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.RemindBase;
import app.calendar.reminder.DateUtils;
import app.remind.RemindAlert;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.util4.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class RemindFormFragment extends BaseFragment implements TimePickerCallback {

    public static final Companion Companion = new Companion();

    // 定义为public供RemindSettingClickListener 和RemindTimeClickListener使用
    public int remindType = -1;
    /**
     * Text of the content field just before the last edit, written and read by
     * RemindContentWatcher to undo edits over 30 characters.
     */
    public String lastContent = "";
    /**
     * Alert codes for the reminder. The label shows only the first code, and
     * RemindSettingClickListener replaces the whole list when the user picks alerts.
     */
    public ArrayList<Integer> remindAlerts = new ArrayList<>();
    /**
     * Non-null only when the arguments carried a saved reminder, and this selects the
     * view-existing branch in initView.
     */
    public CalendarRemind remindBean;
    /**
     * -1 means no time has been chosen yet. RemindSettingClickListener refuses to open the alert
     * dialog while this is negative.
     */
    public long remindTime = -1;
    /**
     * Cleared in onCreate when a saved reminder is given, and applied to the three input views by
     * refreshEnabledState.
     */
    public boolean editable = true;


    @Override
    public void onCancel2() {
        // Cancelling and dismissing the picker are reported the same way.
        DialogHelper.reportHidden(this);
    }

    @Override
    public void onDismiss2() {
        DialogHelper.reportHidden(this);
    }

    /**
     * @param year yyyy
     * @param month MM(1-12)
     * @param day dd
     * @param hour HH
     * @param minute mm
     */
    @Override
    public void onConfirm2(int year, int month, int day, int hour, int minute) {
        // Millis for the exact picked minute, in the 1-12 month convention documented above.
        long currentTimeMillis = DateUtils.getTimeMillis(year, month, day, hour, minute);

        // A birthday cannot be in the future. On rejection nothing is shown and remindTime keeps
        // its previous value.
        if (remindType == 2 && currentTimeMillis > System.currentTimeMillis()) {
            AppUtils2.showToast(getString(R.string.all_future_remind_birthday_error));
            return;
        }
        // Only type 1 shows the minute; the other types show the date alone.
        if (remindType == 1) {
            TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
            Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
            String pattern = ResourceUtils.getString(R.string.time_format_minute);
            Intrinsics.checkNotNullExpressionValue(pattern, "ResourceUtils.getString(R.string.time_format_minute)");
            String format = String.format(pattern, Arrays.copyOf(new Object[]{year, month, day, hour, minute}, 5));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            tv_remind_time.setText(format);
        } else {
            TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
            Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
            String pattern = ResourceUtils.getString(R.string.date_format_full);
            Intrinsics.checkNotNullExpressionValue(pattern, "ResourceUtils.getString(R.string.date_format_full)");
            String format = String.format(pattern, Arrays.copyOf(new Object[]{year, month, day}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            tv_remind_time.setText(format);
        }
        long currentTime = currentTimeMillis;
        int i = remindType;
        // Birthdays and memorials store the next yearly occurrence rather than the picked date.
        // Example: month 3, day 15 picked while the current month is 6 gives this year's March 15,
        // which is before now, so one year is added and next year's March 15 is stored.
        if (i == 2 || i == 3) {
            Calendar c = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and millisecond fields, so the stored
            // occurrence is at the start of that day.
            c.clear();
            // MONTH is zero-based, hence month - 1. The picked year is overwritten two lines below.
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.YEAR, now.get(Calendar.YEAR));
            if (c.getTimeInMillis() < now.getTimeInMillis()) {
                c.add(Calendar.YEAR, 1);
            }
            currentTime = c.getTimeInMillis();
        }
        // For type 1 this is the exact picked time; for types 2 and 3 it is the next occurrence
        // computed above.
        remindTime = currentTime;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_create_input_remind;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Viewing a saved reminder: the fields are filled from the bean, and remindTime and
        // remindAlerts are copied from it.
        if (remindBean != null) {
            CalendarRemind remindBean = this.remindBean;
            Intrinsics.checkNotNull(remindBean);
            String title = remindBean.getTitle();
            // The title is cut to 30 characters to match the limit RemindContentWatcher enforces
            // for typed content.
            if (title.length() > 30) {
                Intrinsics.checkNotNullExpressionValue(title, "title");
                title = title.substring(0, 30);
                Intrinsics.checkNotNullExpressionValue(title, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
            EditText editText = (EditText) _$_findCachedViewById(R$id.et_remind_content);
            editText.setText(title);
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            CalendarRemind remindBean2 = this.remindBean;
            Intrinsics.checkNotNull(remindBean2);
            // customTime drives the displayed time for non-system reminders. remindTime is also
            // set from it below, whatever the reminder type.
            calendar.setTimeInMillis(remindBean2.getCustomTime());
            RemindBase remindBase = this.remindBean;
            Intrinsics.checkNotNull(remindBase);
            // Reminders whose remindType is "SYSTEM" show their activity's start and end times
            // instead of customTime.
            if (!Intrinsics.areEqual("SYSTEM", remindBase.getRemindType())) {
                // 传过来值
                if (remindType == 1) {
                    TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
                    Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
                    String pattern = ResourceUtils.getString(R.string.time_format_minute);
                    Intrinsics.checkNotNullExpressionValue(pattern, "ResourceUtils.getString(R.string.time_format_minute)");
                    // MONTH is zero-based, so 1 is added for display.
                    String format = String.format(pattern, Arrays.copyOf(new Object[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)}, 5));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    tv_remind_time.setText(format);
                } else {
                    TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
                    Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
                    String pattern = ResourceUtils.getString(R.string.date_format_full);
                    Intrinsics.checkNotNullExpressionValue(pattern, "ResourceUtils.getString(R.string.date_format_full)");
                    String format = String.format(pattern, Arrays.copyOf(new Object[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)}, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    tv_remind_time.setText(format);
                }
            } else {

                CalendarRemind remindBean3 = this.remindBean;
                Intrinsics.checkNotNull(remindBean3);
                Intrinsics.checkNotNullExpressionValue(remindBean3.getActivityTime(), "remindBean!!.activityTime");
                // The display calendar is moved from customTime to the activity's start.
                calendar.setTimeInMillis(remindBean3.getActivityTime().getStartTimeMillis());
                CalendarRemind remindBean4 = this.remindBean;
                Intrinsics.checkNotNull(remindBean4);
                long startTimeMillis = remindBean4.getActivityTime().getStartTimeMillis();
                CalendarRemind remindBean5 = this.remindBean;
                Intrinsics.checkNotNull(remindBean5);
                Intrinsics.checkNotNullExpressionValue(remindBean5.getActivityTime(), "remindBean!!.activityTime");
                // 如果开始时间与结束时间相同，则不展示结束时间
                if (startTimeMillis != remindBean5.getActivityTime().getEndTimeMillis()) {
                    Calendar mCalendarEnd = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(mCalendarEnd, "calendarEnd");
                    CalendarRemind remindBean6 = this.remindBean;
                    Intrinsics.checkNotNull(remindBean6);
                    Intrinsics.checkNotNullExpressionValue(remindBean6.getActivityTime(), "remindBean!!.activityTime");
                    mCalendarEnd.setTimeInMillis(remindBean6.getActivityTime().getEndTimeMillis());

                    // The label becomes start and end joined by "-", both in the
                    // time_format_minute1 pattern.
                    TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
                    StringBuilder append = Utils.newStringBuilderForView(tv_remind_time, "tv_remind_time");
                    String pattern = ResourceUtils.getString(R.string.time_format_minute1);
                    Intrinsics.checkNotNullExpressionValue(pattern, "ResourceUtils.getString(R.string.time_format_minute1)");
                    String format = String.format(pattern, Arrays.copyOf(new Object[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)}, 5));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    StringBuilder append2 = append.append(format).append("-");
                    String endPattern = ResourceUtils.getString(R.string.time_format_minute1);
                    Intrinsics.checkNotNullExpressionValue(endPattern, "ResourceUtils.getString(R.string.time_format_minute1)");
                    String endFormat = String.format(endPattern, Arrays.copyOf(new Object[]{mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH) + 1, mCalendarEnd.get(Calendar.DAY_OF_MONTH), mCalendarEnd.get(Calendar.HOUR_OF_DAY), mCalendarEnd.get(Calendar.MINUTE)}, 5));
                    Intrinsics.checkNotNullExpressionValue(endFormat, "java.lang.String.format(format, *args)");
                    tv_remind_time.setText(append2.append(endFormat).toString());
                } else {
                    TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
                    Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
                    String pattern = ResourceUtils.getString(R.string.time_format_minute1);
                    Intrinsics.checkNotNullExpressionValue(pattern, "ResourceUtils.getString(R.string.time_format_minute1)");
                    String format = String.format(pattern, Arrays.copyOf(new Object[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)}, 5));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    tv_remind_time.setText(format);
                }
            }

            CalendarRemind remindBean7 = this.remindBean;
            Intrinsics.checkNotNull(remindBean7);
            remindTime = remindBean7.getCustomTime();
            // Cleared before copying so that running initView again on the same fragment does not
            // stack duplicate codes; a null timeCode leaves the list empty.
            remindAlerts.clear();
            CalendarRemind remindBean8 = this.remindBean;
            Intrinsics.checkNotNull(remindBean8);
            List<Integer> timeCode = remindBean8.getTimeCode();
            if (timeCode != null) {
                remindAlerts.addAll(timeCode);
            }
            // Example: the first code's alert text followed by the remind1 suffix. An empty list
            // shows the no-alert text instead.
            if (remindAlerts.size() > 0) {
                TextView tv_remind_setting = (TextView) _$_findCachedViewById(R$id.tv_remind_setting);

                StringBuilder append = Utils.newStringBuilderForView(tv_remind_setting, "tv_remind_setting");
                Integer num = remindAlerts.get(0);
                Intrinsics.checkNotNullExpressionValue(num, "remindAlerts[0]");
                RemindAlert remindAlert = AppUtils2.getAlert(num.intValue());
                Intrinsics.checkNotNullExpressionValue(remindAlert, "RemindAlertHelper.getAlert(remindAlerts[0])");
                tv_remind_setting.setText(append.append(remindAlert.getAlertText()).append(ResourceUtils.getString(R.string.remind1)).toString());
            }
            else {
                TextView tv_remind_setting = (TextView) _$_findCachedViewById(R$id.tv_remind_setting);
                Utils.setTextFromResource(tv_remind_setting, "tv_remind_setting", R.string.no_remind_alert);
            }
        } else {
            // New reminder: hints are shown and default alerts are chosen by type. Type 1 gets
            // Start0. Types 2 and 3 get Start7D and then Start08, so Start7D is the one shown.
            RemindAlert remindAlert = RemindAlert.Start08;
            RemindAlert remindAlert2 = RemindAlert.Start7D;
            EditText et_remind_content = (EditText) _$_findCachedViewById(R$id.et_remind_content);
            Intrinsics.checkNotNullExpressionValue(et_remind_content, "et_remind_content");
            et_remind_content.setHint(getHint());
            TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
            Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
            tv_remind_time.setText(getTimeHint());
            switch (remindType) {
                case 1:
                    remindAlerts.add(RemindAlert.Start0.code);
                    break;
                case 2:
                    remindAlerts.add(remindAlert2.code);
                    remindAlerts.add(remindAlert.code);
                    break;
                case 3:
                    remindAlerts.add(remindAlert2.code);
                    remindAlerts.add(remindAlert.code);
                    break;
            }
            TextView tv_remind_setting2 = (TextView) _$_findCachedViewById(R$id.tv_remind_setting);
            StringBuilder append = Utils.newStringBuilderForView(tv_remind_setting2, "tv_remind_setting");
            // This relies on remindType being 1, 2 or 3 here, so that the list above has a first
            // element.
            Integer num = remindAlerts.get(0);
            Intrinsics.checkNotNullExpressionValue(num, "remindAlerts[0]");
            RemindAlert remindAlert3 = AppUtils2.getAlert(num.intValue());
            Intrinsics.checkNotNullExpressionValue(remindAlert3, "RemindAlertHelper.getAlert(remindAlerts[0])");
            tv_remind_setting2.setText(append.append(remindAlert3.getAlertText()).append(ResourceUtils.getString(R.string.remind1)).toString());
        }

        // Runs after the fields are filled, so a saved reminder's fields are shown but disabled.
        refreshEnabledState();


        TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
        tv_remind_time.setOnClickListener(new RemindTimeClickListener(this));
        TextView tv_remind_setting = (TextView) _$_findCachedViewById(R$id.tv_remind_setting);
        tv_remind_setting.setOnClickListener(new RemindSettingClickListener(this));
        ((EditText) _$_findCachedViewById(R$id.et_remind_content)).addTextChangedListener(new RemindContentWatcher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing type argument leaves -1, which matches none of the type branches in this
            // form.
            remindType = arguments.getInt("intent_param_1", -1);
            remindBean = (CalendarRemind) arguments.getSerializable("intent_param_2");
            if (remindBean != null) {
                String genre = remindBean.getGenre();
                if (genre != null) {
                    // The saved reminder's genre takes priority over the passed type. An unknown
                    // genre keeps the passed value.
                    switch (genre) {
                        case "MEMORIAL":
                            remindType = 3;
                            break;
                        case "REMIND":
                            remindType = 1;
                            break;
                        case "BIRTHDAY":
                            remindType = 2;
                            break;
                    }
                }
                // Any saved reminder makes the form read-only, whatever its genre.
                editable = false;
            }
        }
    }

    /**
     * Placeholder for the content field by type, or an empty string for any other type.
     */
    public final String getHint() {
        String hint = "";
        switch (remindType) {
            case 1:
                hint = getString(R.string.all_future_input_remind_content);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.all_f\u2026ure_input_remind_content)");
                break;
            case 2:
                hint = getString(R.string.all_future_input_remind_name);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.all_future_input_remind_name)");
                break;
            case 3:
                hint = getString(R.string.all_future_input_remind_memorial);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.all_f…re_input_remind_memorial)");
                break;
        }
        return hint;
    }

    /**
     * Prompt shown in the time field by type. RemindSettingClickListener also shows it as a toast
     * while no time is set.
     */
    public final String getTimeHint() {
        String time = "";
        switch (remindType) {
            case 1:
                time = getString(R.string.all_future_input_remind_time);
                Intrinsics.checkNotNullExpressionValue(time, "getString(R.string.all_future_input_remind_time)");
                break;
            case 2:
                time = getString(R.string.all_future_input_remind_birthday_time);
                Intrinsics.checkNotNullExpressionValue(time, "getString(R.string.all_f…put_remind_birthday_time)");
                break;
            case 3:
                time = getString(R.string.all_future_input_remind_memorial_time);
                Intrinsics.checkNotNullExpressionValue(time, "getString(R.string.all_f…put_remind_memorial_time)");
                break;
        }
        return time;
    }

    /**
     * Turns all three inputs on or off together from the editable flag.
     */
    public final void refreshEnabledState() {
        EditText et_remind_content = (EditText) _$_findCachedViewById(R$id.et_remind_content);
        Intrinsics.checkNotNullExpressionValue(et_remind_content, "et_remind_content");
        et_remind_content.setEnabled(this.editable);
        TextView tv_remind_setting = (TextView) _$_findCachedViewById(R$id.tv_remind_setting);
        Intrinsics.checkNotNullExpressionValue(tv_remind_setting, "tv_remind_setting");
        tv_remind_setting.setEnabled(this.editable);
        TextView tv_remind_time = (TextView) _$_findCachedViewById(R$id.tv_remind_time);
        Intrinsics.checkNotNullExpressionValue(tv_remind_time, "tv_remind_time");
        tv_remind_time.setEnabled(this.editable);
    }

   public final String getContent() {
        EditText editText = (EditText) _$_findCachedViewById(R$id.et_remind_content);
        Intrinsics.checkNotNullExpressionValue(editText, "et_remind_content");
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "et_remind_content.text");

        // Leading and trailing whitespace is removed, so content of only spaces returns an empty
        // string.
        return kotlin.text.StringsKt.trim(text).toString();
    }

    public static final class Companion {

    }

    /** The form showing a saved reminder (read-only until its detail page turns editing on). */
    public static RemindFormFragment newInstance(CalendarRemind remindBean) {
        // Only the reminder is stored, so onCreate derives remindType from its genre and turns
        // editing off.
        RemindFormFragment fragment = new RemindFormFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_param_2", remindBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps a view id to its View for the current view hierarchy. It is created lazily on the first
     * lookup.
     */
    public SparseArray cachedViews;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray g1 = this.cachedViews;
        if (g1 != null) {
            // The cached Views belong to the destroyed hierarchy; clearing them makes the next
            // view's lookups search the new root.
            g1.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds it under the root view and caches it.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }

        View view = (View) this.cachedViews.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // Before the view exists or after it is gone, this returns null and caches
                // nothing.
                return null;
            }
            view = rootView.findViewById(viewId);
            this.cachedViews.put(viewId, view);
        }

        return view;
    }

}
