/*
 * Handles a tap on a guess option, called with the option's position and view. It runs three
 * checks in order: betting is open, the user is logged in, and the user has not yet taken part.
 * The first failed check shows a toast or the login screen and stops there. Otherwise it opens the
 * selection screen for that option and logs an analytics event.
 */
package community.guess.item

import android.content.Context
import android.view.View
import app.base.fragment.ActivityHost as ActivityStarter
import app.lifecycle.ActivityStack as MyActivityManager
import app.mine.UserManager
import app.page.Analytics
import app.page.JsonPair
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.h5.GuessSelectActivity
import com.brimemex.future.marble.moudle.allFuture.community.widget.guess.GuessListView
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity

/**
 * 选项被点击
 */
class BetClickListener(private val guessListView: GuessListView, private val context: Context?) : (Int, View) -> Unit {
    override fun invoke(position: Int, itemView: View) {
        // Betting counts as open only when betStatus is 1 and the end time is still ahead; status
        // 1 with endTimeLong equal to now is already closed because of the <= test.
        if (guessListView.voteInfo.betStatus != 1 || guessListView.voteInfo.endTimeLong <= System.currentTimeMillis()) {
            AppUtils2.showToast(R.string.all_Future_guess_bet_finish)
            return
        }
        if (!UserManager.getInstance().isLoggedIn) {
            WanMeiLoginActivity.start(MyActivityManager.getInstance().topActivity)
            return
        }
        if (guessListView.voteInfo.isHasParticipated) {
            //用户已经参与过竞猜
            AppUtils2.showToast(R.string.all_Future_guess_has_bet_tips)
            return
        }
        // The constructor's nullable context must be an ActivityStarter here, or the cast fails.
        GuessSelectActivity.start(context as ActivityStarter, guessListView.item, position)
        // The option summary is read from voteInfo.options at the same position, so that list must
        // line up with the clicked rows.
        Analytics.jsonPair("allguess", "optionclick", JsonPair("guessID", guessListView.item.id.toString()), JsonPair("option", guessListView.voteInfo.options[position].optionSummary))
    }
}
