/*
 * Handles the date chosen in the birthday picker. It closes the popup, builds a "year-month-day
 * 00:00:00" string, parses it with DateUtils.dateTimeFormat and compares it with the current time.
 * A date later than now only shows a toast; any other date goes to the fragment's view model as
 * the BIRTHDAY field. Checked exceptions from parsing are rethrown unchanged through sneakyThrow.
 */
package app.allfuture.mine.rename;

import com.gartanex.future.marble.R;

import app.calendar.reminder.DateUtils;
import app.util4.AppUtils2;
import app.mine.task.UserInfoViewModel;
import app.popup.BasePopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;
import java.util.Date;

public final class BirthdayPickCallback extends Lambda implements Function3 {
    public final BasePopupWindow popupWindow;
    public final BirthdayClickListener clickListener;

    @Override
    public Object invoke(Object yearValue, Object monthValue, Object dayValue) {
        try {
            int year = ((Number) yearValue).intValue();
            int month = ((Number) monthValue).intValue();
            int day = ((Number) dayValue).intValue();
            // Dismissing comes before validation, so a rejected date also closes the picker.
            popupWindow.dismiss();
            // Numbers are appended without zero padding, so year 1990, month 5 and day 3 give
            // "1990-5-3 00:00:00".
            String time = (new StringBuilder()).append(year).append("-").append(month)
                    .append("-").append(day).append(" 00:00:00").toString();
            Intrinsics.checkNotNullExpressionValue(time, "StringBuilder(year.toStr\u2026d(\" 00:00:00\").toString()");
            Date startTime = DateUtils.dateTimeFormat.parse(time);
            Calendar start = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(start, "start");
            Intrinsics.checkNotNull(startTime);

            start.setTime(startTime);
            Calendar now = Calendar.getInstance();
            // a birthday in the future is rejected
            if (start.compareTo(now) > 0) {
                AppUtils2.showToast(clickListener.fragment.getString(R.string.all_future_birthday_note));
            } else {
                UserInfoViewModel viewModel = clickListener.fragment.viewModel;
                if (viewModel == null) {
                    // An unset view model throws UninitializedPropertyAccessException here.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                // The built string itself is what gets saved, not a reformatted copy.
                viewModel.modifyUserInfo(time, "BIRTHDAY");
            }

            return Unit.INSTANCE;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BirthdayPickCallback(BasePopupWindow popupWindow, BirthdayClickListener clickListener) {
        super(3);
        this.popupWindow = popupWindow;
        this.clickListener = clickListener;
    }

    // rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
