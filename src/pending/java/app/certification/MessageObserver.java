package app.certification;

import androidx.lifecycle.Observer;

import app.util.LogUtils;

public final class MessageObserver<T> implements Observer<String> {
    public final PersonalFragment host;

    @Override
    public void onChanged(String message) {
        PersonalFragment.showNetError(this.host);
        LogUtils.info("dev", message);
    }

    public MessageObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
