/*
 * Decides, on each dialog-info change for a channel page, whether to open CelebrityFollowFragment
 * as a prompt, and records a per-channel flag through TuitionManager. It acts only when the dialog
 * is flagged to show or the channel's stored preference is true. Then, if the tuition mask has
 * been shown and the weekly timing rule holds, it starts the follow page for result and sets the
 * channel flag false; otherwise it sets the flag true.
 */
package app.celebrity.channel;

import app.future.tuition.ui.TuitionManager;
import app.locale.filter.model.ChannelFilter;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class DialogInfoObserver implements Observer {
    public final CelebrityTabsObserver host;

    @Override
    public final void onChanged(Object value) {
        ChannelFilter dialogInfo = (ChannelFilter) value;
        Intrinsics.checkNotNullExpressionValue(dialogInfo, "dialogInfo");
        // When no dialog is requested, a false or missing preference under this channel code ends
        // here without touching the flag.
        if (!dialogInfo.isShowDialog()) {
            String channelCode = CelebrityChannelFragment.channelOf(host.fragment).getCode();
            Intrinsics.checkNotNullExpressionValue(channelCode, "channelInfo.code");
            Intrinsics.checkNotNullParameter(channelCode, "channelCode");
            if (!TuitionManager.preferences.getBoolean(channelCode, false)) {
                return;
            }
        }
        if (TuitionManager.instance.hasShownTuitionMask()) {
            // 0 means no time is stored, which blocks the prompt below.
            long lastShowTime = TuitionManager.preferences.getLong("last_show_plan_bubble_time", 0L);
            long now = System.currentTimeMillis();
            Calendar thursdayCalendar = Calendar.getInstance();
            Calendar curCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(curCalendar, "curCalendar");
            curCalendar.setTimeInMillis(now);
            // start of this week's Thursday; Sunday counts back to the Thursday before
            int dayOfWeek = curCalendar.get(Calendar.DAY_OF_WEEK);
            long thursdayStart;
            if (dayOfWeek != Calendar.SUNDAY) {
                if (dayOfWeek != Calendar.THURSDAY && dayOfWeek != Calendar.FRIDAY && dayOfWeek != Calendar.SATURDAY) {
                    // Monday to Wednesday need no Thursday boundary because the check below
                    // accepts those days outright.
                    thursdayStart = 0L;
                } else {
                    // Thursday is 5 in Calendar, so on Saturday (7) this adds -2 days and on
                    // Thursday it adds 0.
                    thursdayCalendar.add(Calendar.DATE, Calendar.THURSDAY - curCalendar.get(Calendar.DAY_OF_WEEK));
                    thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DATE), 0, 0, 0);
                    Intrinsics.checkNotNullExpressionValue(thursdayCalendar, "thursdayCalendar");
                    thursdayStart = thursdayCalendar.getTimeInMillis();
                }
            } else {
                thursdayCalendar.add(Calendar.DATE, -3);
                thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DATE), 0, 0, 0);
                Intrinsics.checkNotNullExpressionValue(thursdayCalendar, "thursdayCalendar");
                thursdayStart = thursdayCalendar.getTimeInMillis();
            }
            int currentDay = curCalendar.get(Calendar.DAY_OF_WEEK);
            // Example: on Friday with a stored time of this week's Thursday 10:00, lastShowTime >=
            // thursdayStart and the prompt opens, while a stored time from last week does not; on
            // Monday any nonzero stored time opens it.
            if (lastShowTime != 0L
                    && (currentDay == Calendar.MONDAY || currentDay == Calendar.TUESDAY || currentDay == Calendar.WEDNESDAY
                    || lastShowTime >= thursdayStart)) {
                // Request code 1, with firstCome and homePage both true and this channel passed
                // along.
                CelebrityChannelFragment.launcherOf(host.fragment).startForResult(
                        CelebrityFollowFragment.Companion.newInstance(true, host.fragment.getChannelInfo2(), true), 1
                );
                String code = host.fragment.getChannelInfo2().getCode();
                Intrinsics.checkNotNullExpressionValue(code, "channelInfo.code");
                TuitionManager.instance.setChannelFlag(code, false);
                return;
            }
        }
        String code = CelebrityChannelFragment.channelOf(host.fragment).getCode();
        Intrinsics.checkNotNullExpressionValue(code, "channelInfo.code");
        TuitionManager.instance.setChannelFlag(code, true);
    }

    public DialogInfoObserver(CelebrityTabsObserver host) {
        this.host = host;
    }
}
