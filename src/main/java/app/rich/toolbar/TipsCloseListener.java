/*
 * Hides the toolbar's lin_tips row by setting it to GONE, so it takes no layout space afterward.
 * RichBottomToolbar attaches this listener to its im_close icon.
 */
package app.rich.toolbar;

import android.view.View;
import android.widget.LinearLayout;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class TipsCloseListener implements View.OnClickListener {
    public final RichBottomToolbar toolbar;


    @Override
    public final void onClick(View view) {
        View tipsView = toolbar.findViewById(R.id.lin_tips);
        Intrinsics.checkNotNullExpressionValue(tipsView, "findViewById<LinearLayout>(R.id.lin_tips)");
        ((LinearLayout) tipsView).setVisibility(View.GONE);
    }

    public TipsCloseListener(RichBottomToolbar toolbar) {
        this.toolbar = toolbar;
    }
}
