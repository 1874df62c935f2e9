package app.allfuture.mine.rename;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimemex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceUtils;

import x0.h.i.z;
import app.util6.s;

/**
 * Sizes the rename screen's top bar each time insets are dispatched. Each value is computed
 * afresh, so it does not add up over repeated dispatches.
 */
public final class TopBarInsetsListener implements b1.a.a.d_2 {
    public final RenameFragment fragment;

    public TopBarInsetsListener(RenameFragment renameFragment) {
        this.fragment = renameFragment;
    }

    @Override
    public final void a(View view, z insets, b1.a.a.f params) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(params, "<anonymous parameter 2>");
        ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "top_bar");
        // The minimum height is e() plus 44dp. For example, e() = 72px at density 3 gives 72 + 132
        // = 204px.
        constraintLayout.setMinimumHeight(insets.e() + ResourceUtils.dpToPxRounded(44.0f));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "top_bar");
        // The height is read back from the view, so the value passed on is the one just set.
        s.h1(constraintLayout2, constraintLayout3.getMinimumHeight());
        ConstraintLayout constraintLayout4 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "top_bar");
        s.q1(constraintLayout4, 0, insets.e(), 0, 0, 13);
    }
}
