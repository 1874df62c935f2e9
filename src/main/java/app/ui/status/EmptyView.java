/*
 * Empty-state page that inflates layout_empty and keeps its head image, tip text and top bar. A
 * click anywhere on the view goes to a listener set later through setLoadingListener. The top bar
 * starts invisible, and its left part finishes the host Activity through EmptyBackListener.
 */
package app.ui.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;

/**
 * description: 带标题栏的空页面
 */
public class EmptyView extends LinearLayout {
    public ImageView headImage;
    public TextView tipText;
    public OnClickListener clickListener;
    public TopbarLayout topbar;

    public EmptyView(Context context) {
        super(context);
        // The layout is inflated with no parent, so the root's own layout params are dropped. The
        // MATCH_PARENT params passed to addView below make it fill this view, and the cast throws
        // unless the root is a ConstraintLayout.
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        headImage = rootView.findViewById(R.id.img_emptyView_head);
        topbar = rootView.findViewById(R.id.topbar);
        topbar.setOnTopbarClickListener(new EmptyBackListener(this));
        tipText = rootView.findViewById(R.id.tv_tip);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });

        // INVISIBLE still reserves the bar's space. setTabMainTitle changes its title but never
        // makes it visible.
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

    public void setLoadingListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     *
     * @param title 总标题
     */
    public void setTabMainTitle(String title) {
         topbar.setMainTitle(title);
    }

}
