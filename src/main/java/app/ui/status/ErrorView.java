/*
 * Error-state page built from layout_error. Only a click on the retry image is forwarded, and only
 * after a listener is set with setLoadingListener, since the lambda reads clickListener at click
 * time. The tip text, head image and content background can be changed after construction.
 */
package app.ui.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanex.future.marble.R;

public class ErrorView extends LinearLayout {
    public ImageView headImage;
    public TextView tipText;
    public OnClickListener clickListener;
    public LinearLayout contentLayout;

    public ErrorView(Context context) {
        super(context);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_error, null);
        headImage = rootView.findViewById(R.id.img_errorView_head);
        tipText = rootView.findViewById(R.id.tv_errorView_tip);
        contentLayout = rootView.findViewById(R.id.lin_content);
        // initContent runs inside the constructor, before the root is added to this view. A
        // subclass override therefore sees the inflated child fields, but none of the subclass's
        // own field initializers have run yet.
        initContent();

        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.findViewById(R.id.img_errorView_retry).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * 修改内容区背景
     */
    public void setErrorContentBg(int colorId) {
        if (contentLayout != null) {
            // colorId must be a color resource id, because it is resolved through
            // getResources().getColor rather than used as a color value.
            contentLayout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    public void initContent() {

    }

    public TextView getTv_tip() {
        return tipText;
    }

    public void setErrorTip(String tip) {
        if (tipText != null) {
            tipText.setText(tip);
        }
    }

    public void setErrorViewHead(int resId) {
        if (headImage != null) {
            headImage.setImageResource(resId);
        }
    }

    public void setLoadingListener(OnClickListener listener) {
        clickListener = listener;
    }

}
