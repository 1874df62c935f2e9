/*
 * Current state value of one badge type, paired with its own observable that always notifies.
 */
package app.badge.data;

import java.util.Observable;

public class BadgeState {
    public int state;
    public Observable observable;

    public BadgeState(int state) {
        this.state = state;
        this.observable = new BadgeObservable();
    }
}
