/*
 * Observable that sets its changed flag before every notify, because java.util.Observable skips
 * all observers while that flag is clear.
 */
package app.badge.data;

import java.util.Observable;

public class BadgeObservable extends Observable {
    @Override
    public void notifyObservers(Object data) {
        this.setChanged();
        super.notifyObservers(data);
    }
}
