/*
 * Routes top bar part clicks for PlanFragment's two top bars, chosen by index: 0 for the main bar
 * and 1 for the mask bar that fades in with the plan animation. Function, right and second-right
 * clicks go to PartClickDispatcher for either index, so only the left part behaves differently.
 * Any index other than 0 or 1 makes every handler throw a NullPointerException through throw null.
 */
package app.plan.arrangement;

import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;

public final class TopbarClickListener implements PartClickListener {
    /**
     * 0 selects the main top bar behaviour and 1 the mask top bar behaviour.
     */
    public final int index;
    /**
     * Held as Object but cast to PlanFragment in onLeftPartClick, so any other type fails there
     * with a ClassCastException.
     */
    public final Object target;

    @Override
    public final void onFunctionPartClick() {

        switch (index) {
            case 0:
                PartClickDispatcher.notifyFunctionPartClick(this);
                break;
            case 1:
                PartClickDispatcher.notifyFunctionPartClick(this);
                break;
            default:
                throw null;
        }

    }

    @Override
    public final void onRightPartClick() {

        switch (index) {
            case 0:
                PartClickDispatcher.notifyRightPartClick(this);
                break;
            case 1:
                PartClickDispatcher.notifyRightPartClick(this);
                break;
            default:
                throw null;
        }

    }

    @Override
    public final void onLeftPartClick() {
        // On the main bar the left part pops the fragment. On the mask bar it acts only while
        // state is 0: it closes resultFragment if one is set, then fades the overlay out with
        // animateOut.
        switch (index) {
            case 0:
                ((PlanFragment) target).pop();
                break;
            case 1: {
                PlanFragment fragment = (PlanFragment) target;
                if (fragment.state == 0) {
                    ArrangementResultFragment host = fragment.resultFragment;
                    if (host != null) {
                        host.exitFragment();
                    }

                    PlanFragment.animateOut((PlanFragment) target);
                }
                break;
            }
            default:
                throw null;
        }

    }

    @Override
    public final void onRight2PartClick() {

        switch (index) {
            case 0:
                PartClickDispatcher.notifyRight2PartClick(this);
                break;
            case 1:
                PartClickDispatcher.notifyRight2PartClick(this);
                break;
            default:
                throw null;
        }
    }

    public TopbarClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
