/*
 * Lets two views of a CommunityGuessFragment share one click listener, handing the id to
 * CommunityGuessFragment.selectTab, so id 0 selects tab 0 and id 1 selects tab 1.
 */
package unnamed;

import android.view.View;

import app.future.guess.popup.CommunityGuessFragment;

public final class StateClickListener implements View.OnClickListener {
    /** Passed on as the state to switch to. */
    public final int id;
    public final Object target;

    public StateClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CommunityGuessFragment.selectTab((CommunityGuessFragment) this.target, 0);
                return;
            case 1:
                CommunityGuessFragment.selectTab((CommunityGuessFragment) this.target, 1);
                return;
            default:
                // Any other id throws a NullPointerException rather than selecting a tab.
                throw null;
        }
    }
}
