/*
 * Error page for the future module, inflated from layout_future_error_view. The refresh text
 * forwards its clicks to the listener from setLoadingListener. The top bar stays visible here and
 * finishes the host Activity through FutureErrorBackListener, while setEmptyTip and
 * setEmptyViewHead change the error tip and image.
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
 * description: 带标题栏与刷新按钮的错误页面
 */
public class FutureErrorView extends LinearLayout {
    public ImageView errorImage;
    public TextView tipText;
    public OnClickListener loadingListener;
    public TopbarLayout topbar;

    public FutureErrorView(Context context) {
        super(context);
        ViewGroup rootView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_future_error_view, null);
        errorImage = rootView.findViewById(R.id.img_error);
        topbar = rootView.findViewById(R.id.topbar);
        topbar.setOnTopbarClickListener(new FutureErrorBackListener(this));
        tipText = rootView.findViewById(R.id.tv_tip);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The lambda reads loadingListener at click time, so a listener set after construction
        // still takes effect. While no listener is set, the click is ignored.
        rootView.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            if (loadingListener != null) {
                loadingListener.onClick(v);
            }
        });
    }

    public void setEmptyTip(CharSequence tip) {
        if (tipText != null) {
            tipText.setText(tip);
        }
    }

    public void setEmptyViewHead(int resId) {
        if (errorImage != null) {
            errorImage.setImageResource(resId);
        }
    }

    public void setLoadingListener(OnClickListener listener) {
        loadingListener = listener;
    }

    public void setTabMainTitle(String title) {
        // Sets the top bar's main title. Unlike the tip and image setters, it does no null check
        // on topbar.
        topbar.setMainTitle(title);
    }
}
