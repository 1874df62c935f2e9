package app.home.location;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import b1.a.a.d_2;
import b1.a.a.f;

import com.brimemex.future.marble.R$id;

public final class InsetsListener implements d_2 {
    public final HomeFragment fragment;

    public InsetsListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Only the top value comes from the insets. The left, right and bottom values are passed as 0,
     * so only the toolbar's top edge shifts.
     */
    @Override
    public final void a(View view, x0.h.i.z insets, f state) {
        ConstraintLayout cl_tool_bar = (ConstraintLayout) this.fragment._$_findCachedViewById(R$id.cl_tool_bar);
        // Move the toolbar below the top inset
        d.j.a.a.f.y.a2(cl_tool_bar, 0, insets.e(), 0, 0);
    }
}
