package app.certification;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ResourceUtils;
import b1.a.a.d_2;
import b1.a.a.f;
import com.brimemex.future.marble.R;
import kotlin.jvm.internal.Intrinsics;
import x0.h.i.z;
import app.util6.s;

/**
 * Sizes the header from the insets. Both the top bar and top_content depend on insets.e() plus a
 * fixed 44 dp bar height.
 */
public final class InsetsListener implements d_2 {

    public final PersonalFragment host;

    @Override
    public final void a(View view, z insets, f initialState) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(initialState, "<anonymous parameter 2>");
        // push the top bar and header content below the status bar inset
        ConstraintLayout topBar = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        // For example, e() of 72 px at density 3 gives 72 + 132 = 204 px. ToolbarOffsetListener
        // uses this minimum height as its collapse threshold.
        topBar.setMinimumHeight(insets.e() + ResourceUtils.dpToPxRounded(44.0F));
        s.h1((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar), ((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar)).getMinimumHeight());
        ConstraintLayout paddedTopBar = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(paddedTopBar, "top_bar");
        s.q1(paddedTopBar, 0, insets.e(), 0, 0, 13);
        ConstraintLayout topContent = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_content);
        Intrinsics.checkNotNullExpressionValue(topContent, "top_content");
        // Unlike the top bar, top_content is given e() plus the 44 dp bar height, so it clears the
        // bar as well.
        s.q1(topContent, 0, insets.e() + ResourceUtils.dpToPxRounded(44.0F), 0, 0, 13);
        ConstraintLayout sizedTopContent = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_content);
        Intrinsics.checkNotNullExpressionValue(sizedTopContent, "top_content");
        sizedTopContent.setMinimumHeight(insets.e() + ResourceUtils.dpToPxRounded(44.0F));
    }

    public InsetsListener(PersonalFragment fragment) {
        this.host = fragment;
    }
}
