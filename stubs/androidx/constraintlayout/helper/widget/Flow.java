// Stand-in for ConstraintLayout 2's Flow helper (ConstraintLayout 2 cannot be built here: its
// resources fail in aapt 1, so the build uses 1.1.3). Only the single-row use the code makes of
// it: the referenced views are chained side by side across the parent, with the first view's
// chain style, each filling the parent's height.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public class Flow extends ConstraintHelper {
    private int firstHorizontalStyle;

    public Flow(Context context) {
        super(context);
    }

    public void setFirstHorizontalStyle(int style) {
        firstHorizontalStyle = style;
        requestLayout();
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        int[] ids = getReferencedIds();
        for (int i = 0; i < ids.length; i++) {
            View view = container.findViewById(ids[i]);
            if (view == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.leftToLeft = i == 0 ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            params.leftToRight = i == 0 ? ConstraintLayout.LayoutParams.UNSET : ids[i - 1];
            params.rightToRight = i == ids.length - 1 ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            params.rightToLeft = i == ids.length - 1 ? ConstraintLayout.LayoutParams.UNSET : ids[i + 1];
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.horizontalChainStyle = firstHorizontalStyle;
            params.validate();
        }
    }
}
