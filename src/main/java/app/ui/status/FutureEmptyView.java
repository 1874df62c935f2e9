/*
 * Empty-state page for the future module, inflated from layout_future_empty with a head image, tip
 * text and a top bar whose left part closes the host Activity. Unlike EmptyView, it sets no click
 * listener on the page itself.
 */
package app.ui.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;

/**
 * description: 带标题栏的空页面
 */
public class FutureEmptyView extends LinearLayout {
    public ImageView headImage;
    public TextView tipText;
    public TopbarLayout topbar;

    public FutureEmptyView(Context context) {
        super(context);
        // The cast throws unless the inflated root is a ConstraintLayout. Inflating without a
        // parent drops the root's layout params, so it is added with MATCH_PARENT params below.
        ViewGroup rootView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_future_empty, null);
        headImage = rootView.findViewById(R.id.img_emptyView_head);
        topbar = rootView.findViewById(R.id.topbar);
        topbar.setOnTopbarClickListener(new FutureEmptyBackListener(this));
        tipText = rootView.findViewById(R.id.tv_tip);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topbar.setVisibility(INVISIBLE);
    }

    public void setEmptyTip(CharSequence tip) {
        if (tipText != null) {
            tipText.setText(tip);
        }
    }

    public void setEmptyViewHead(int resId) {
        if (headImage != null) {
            headImage.setImageResource(resId);
        }
    }

    /**
     * @param title 总标题
     */
    public void setTabMainTitle(String title) {
        // topbar is not null-checked here. A missing top bar would already have thrown in the
        // constructor when its click listener was set.
        topbar.setMainTitle(title);
    }

}
