package app.account.bind;

import androidx.lifecycle.Observer;

import app.user.bean.TaskCenter;

/**
 * Passes each TaskCenter emission to GoldFragment.showTaskCenter as it arrives, without checking it.
 */
public final class ExchangeResultObserver<T> implements Observer {
    public final GoldFragment fragment;

    public ExchangeResultObserver(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onChanged(Object taskCenter) {
        GoldFragment.showTaskCenter(this.fragment, (TaskCenter) taskCenter);
    }
}
