/*
 * LiveData observer that maps an integer load state onto the detail activity's state view. A value
 * of -1 shows the error view, 0 shows loading and 1 shows content, and each one is followed by the
 * matching onShow callback. Null or any other value changes nothing.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity;

public final class LoadingStateObserver<T> implements Observer<Integer> {
    public final GameDetailActivity activity;

    public LoadingStateObserver(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void onChanged(Integer num) {
        if (num != null && num.intValue() == -1) {
            // The activity is used through BaseActivity, which holds stateView and the onShow
            // hooks.
            BaseActivity baseActivity = this.activity;
            baseActivity.stateView.showError();
            baseActivity.onShowError();
        } else if (num != null && num.intValue() == 0) {
            BaseActivity baseActivity = this.activity;
            baseActivity.stateView.showLoading();
            baseActivity.onShowLoading();
        } else if (num != null && num.intValue() == 1) {
            BaseActivity baseActivity = this.activity;
            baseActivity.stateView.showContent();
            baseActivity.onShowContent();
        }
    }
}
