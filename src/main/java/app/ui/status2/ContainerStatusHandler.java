/*
 * Adds to ViewStatusManager the hook that applyState calls to put a loading, error or custom view
 * into the container.
 */
package app.ui.status2;

import android.view.View;
import android.view.ViewGroup;

public abstract class ContainerStatusHandler<VIEW extends ViewGroup> extends ViewStatusManager<VIEW> {

    public ContainerStatusHandler(VIEW container) {
        super(container);
    }

    public abstract void addStateView(View stateView, VIEW container);

}
