/*
 * No-argument callback that starts ChooseFragment.newInstance(1, 0) on the container fragment that
 * HomeFragment2.getContainerFragment returns for the callback's fragment.
 */
package app.home.location;

import app.home.choose.ChooseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartFragmentAction extends Lambda implements Function0 {
    public final HomeFragment2.ChooseAction callback;

    public StartFragmentAction(HomeFragment2.ChooseAction callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        HomeFragment2.getContainerFragment(this.callback.fragment).start(
                ChooseFragment.Companion.newInstance(1, 0));
        return Unit.INSTANCE;
    }
}
