/*
 * Treats any posted message as a network failure, switching the host to its network-error state
 * and logging the message under the dev tag.
 */
package app.certification;

import androidx.lifecycle.Observer;

import app.util.Logger;

public final class MessageObserver implements Observer<String> {
    public final PersonalFragment host;

    @Override
    public void onChanged(String message) {
        PersonalFragment.showNetError(this.host);
        Logger.info("dev", message);
    }

    public MessageObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
