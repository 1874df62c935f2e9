/*
 * Updates the popup's remaining-time label each time the observed value changes.
 */
package app.future.guess.popup;

import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;

import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;

import androidx.lifecycle.Observer;

public final class TimeLeftObserver implements Observer {
    public final GuessPopupFragment fragment;

    public TimeLeftObserver(GuessPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        TextView timeLeftView = (TextView) fragment._$_findCachedViewById(R$id.tv_timeLeft);
        VoteInfo voteInfo = fragment.getGuessData().getVoteInfo();
        Object[] args = new Object[]{DateUtils.getCountdownText(voteInfo.getEndTime())};
        timeLeftView.setText(ResourceUtils.getFormattedString(R.string.all_future_guess_time_over, args));
    }
}
