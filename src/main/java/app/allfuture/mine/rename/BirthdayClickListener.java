/*
 * Opens a bottom popup holding a BirthdayPicker when the birthday row is clicked, preselecting the
 * stored birthday if there is one. It reads the picker values the fragment got from its view model
 * and builds the popup at full screen width. It shows the popup anchored to the clicked view, then
 * hands the popup to a cancel callback and to BirthdayPickCallback, which dismisses it and saves
 * the chosen date.
 */
package app.allfuture.mine.rename;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.zalrotro.fragmentation.SupportActivity;

import app.calendar.reminder.DateUtils;
import app.popup.BasePopupWindow;
import app.ui.birthday.BirthdayPicker;
import kotlin.jvm.internal.Intrinsics;
import app.util6.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BirthdayClickListener implements View.OnClickListener {

    public final InformationEditFragment fragment;

    @Override
    public final void onClick(View view) {
        try {
            List<Integer> pickerValues = fragment.pickerValues;
            // Until PickerValuesObserver has stored a list, clicks do nothing.
            if (pickerValues != null) {
                UserInfo userInfo = fragment.userInfo;
                String selectedDate;
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getBirthday())) {
                    // If DateUtils.dateTimeFormat cannot parse the stored birthday, it throws
                    // ParseException. That exception leaves onClick through sneakyThrow, and no
                    // popup is shown.
                    Date birthday = DateUtils.dateTimeFormat.parse(userInfo.getBirthday());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                    Intrinsics.checkNotNull(birthday);
                    // The picker gets the date as year, month and day with CJK suffixes, so a
                    // parsed 3 May 1990 becomes 1990年05月03日. A null user or an empty birthday
                    // sends an empty string instead.
                    selectedDate = format.format(birthday);
                    Intrinsics.checkNotNullExpressionValue(selectedDate, "sdf.format(time!!)");
                } else {
                    selectedDate = "";
                }
                SupportActivity activity = fragment._mActivity;
                Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
                BirthdayPicker picker = new BirthdayPicker(activity, null, 0, pickerValues, selectedDate);

                FragmentActivity hostActivity = fragment.requireActivity();
                // The popup spans the screen width and wraps its content height.
                BasePopupWindow.Builder builder = new BasePopupWindow.Builder(hostActivity, CommonUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                BasePopupWindow window = builder.popup;
                window.contentView = picker;
                window.layoutResId = -1;
                BasePopupWindow popupWindow = builder.build();
                // The listeners are attached after showing and close the
                // popup themselves.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                Intrinsics.checkNotNullExpressionValue(popupWindow, "BasePopupWindow.Builder(\u2026ew, Gravity.BOTTOM, 0, 0)");
                picker.setCancelListener(new BirthdayCancelCallback(popupWindow));
                // The pick callback keeps this listener so that it can reach the fragment's view
                // model and strings.
                picker.setConfirmListener(new BirthdayPickCallback(popupWindow, this));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BirthdayClickListener(InformationEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
