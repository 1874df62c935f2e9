package app.certification;

import androidx.lifecycle.Observer;

import app.util.Logger2;

public final class MessageObserver implements Observer<String> {
    public final PersonalFragment host;

    @Override
    public void onChanged(String message) {
        PersonalFragment.showNetError(this.host);
        Logger2.info("dev", message);
    }

    public MessageObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
