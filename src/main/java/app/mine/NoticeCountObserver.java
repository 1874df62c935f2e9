/*
 * Updates MineFragment's notice badge, news dot and fans red dot from each MessageCounter change.
 * A nonzero notice count shows a number badge and hides the news dot. A zero count hides the badge
 * and shows the dot only when there is news. The fans dot follows isHasFollowed regardless of the
 * count.
 */
package app.mine;

import android.view.View;
import android.widget.TextView;

import app.user.bean.MessageCounter;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.NumberTextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class NoticeCountObserver<T> implements Observer {
  public final MineFragment fragment$inlined;

  public NoticeCountObserver(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  @Override
  public void onChanged(Object o) {
    MessageCounter it = (MessageCounter) o;
    // The badge and the news dot are never visible together after an update.
    if (it.getNoticeCount() != 0L) {
      TextView tv_notice_count3 = (TextView) this.fragment$inlined._$_findCachedViewById(R$id.tv_notice_count);
      Intrinsics.checkNotNullExpressionValue(tv_notice_count3, "tv_notice_count");
      tv_notice_count3.setVisibility(View.VISIBLE);
      View tiding_red_dot = this.fragment$inlined._$_findCachedViewById(R$id.tiding_red_dot);
      Intrinsics.checkNotNullExpressionValue(tiding_red_dot, "tiding_red_dot");
      tiding_red_dot.setVisibility(View.GONE);
      // lastRefreshTime receives the notice count itself, and only on the nonzero path.
      this.fragment$inlined.lastRefreshTime = it.getNoticeCount();
      // Counts above 99 show the all_future_count_max string instead of the number. Example: 120
      // shows that string, while 42 shows "42".
      if (it.getNoticeCount() > 99) {
        TextView tv_notice_count22 = (TextView) this.fragment$inlined._$_findCachedViewById(R$id.tv_notice_count);
        Intrinsics.checkNotNullExpressionValue(tv_notice_count22, "tv_notice_count");
        tv_notice_count22.setText(this.fragment$inlined.getString(R.string.all_future_count_max));
      } else {
        TextView tv_notice_count23 = (TextView) this.fragment$inlined._$_findCachedViewById(R$id.tv_notice_count);
        Intrinsics.checkNotNullExpressionValue(tv_notice_count23, "tv_notice_count");
        tv_notice_count23.setText(String.valueOf(it.getNoticeCount()));
      }
    } else {
      TextView tv_notice_count4 = (TextView) this.fragment$inlined._$_findCachedViewById(R$id.tv_notice_count);
      Intrinsics.checkNotNullExpressionValue(tv_notice_count4, "tv_notice_count");
      tv_notice_count4.setVisibility(View.GONE);
      if (it.isHasNews()) {
        View tiding_red_dot2 = this.fragment$inlined._$_findCachedViewById(R$id.tiding_red_dot);
        Intrinsics.checkNotNullExpressionValue(tiding_red_dot2, "tiding_red_dot");
        tiding_red_dot2.setVisibility(View.VISIBLE);
      } else {
        View tiding_red_dot3 = this.fragment$inlined._$_findCachedViewById(R$id.tiding_red_dot);
        Intrinsics.checkNotNullExpressionValue(tiding_red_dot3, "tiding_red_dot");
        tiding_red_dot3.setVisibility(View.GONE);
      }
    }
    // 0 and 8 are the values of View.VISIBLE and View.GONE.
    if (it.isHasFollowed()) {
      ((NumberTextView) this.fragment$inlined._$_findCachedViewById(R$id.ntv_fans)).setRedDotVisibility(0);
    } else {
      ((NumberTextView) this.fragment$inlined._$_findCachedViewById(R$id.ntv_fans)).setRedDotVisibility(8);
    }
  }
}
