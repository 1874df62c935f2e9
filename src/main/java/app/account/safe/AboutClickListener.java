/*
 * Handles clicks on the About screen, choosing an action from an index fixed at construction.
 * Index 0 pops the owning AboutFragment, and indices 1 to 4 each open a web page in
 * CommonH5Activity at BaseUrlManager's base URL plus a fixed page path. The owner is stored
 * untyped and cast to AboutFragment in every branch, so only an AboutFragment owner works.
 */
package app.account.safe;

import android.content.Context;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.h5.CommonH5Activity;

import app.url.BaseUrlManager;
import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; AboutFragment creates listeners with 0 through 4.
     */
    public final int index;
    /**
     * Cast to AboutFragment on every click, so any other owner type fails with ClassCastException
     * only when the view is clicked.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((AboutFragment) this.owner).pop();
                return;
            case 1:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context requireContext = ((AboutFragment) this.owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The base URL is read at click time, so a base URL changed after the screen
                // opened is still used.
                BaseUrlManager manager = BaseUrlManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(manager, "BaseUrlManager.getInstance()");
                // mask 4: the third argument falls back to its default value
                CommonH5Activity.actionStart(requireContext, manager.getBaseUrl() + "/user-service-agreement.html", null);
                return;
            case 2:
                Context requireContext2 = ((AboutFragment) this.owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                BaseUrlManager manager2 = BaseUrlManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(manager2, "BaseUrlManager.getInstance()");
                CommonH5Activity.actionStart(requireContext2, manager2.getBaseUrl() + "/privacy.html", null);
                return;
            case 3:
                Context requireContext3 = ((AboutFragment) this.owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                BaseUrlManager manager3 = BaseUrlManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(manager3, "BaseUrlManager.getInstance()");
                CommonH5Activity.actionStart(requireContext3, manager3.getBaseUrl() + "/user-behavior-specification.html", null);
                return;
            case 4:
                Context requireContext4 = ((AboutFragment) this.owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                BaseUrlManager manager4 = BaseUrlManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(manager4, "BaseUrlManager.getInstance()");
                CommonH5Activity.actionStart(requireContext4, manager4.getBaseUrl() + "/complaint-guidelines.html", null);
                return;
            // Any index outside 0 to 4 throws; in Java, throw null raises a NullPointerException.
            default:
                throw null;
        }
    }

    public AboutClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
