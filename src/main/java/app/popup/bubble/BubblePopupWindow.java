/*
 * Pop-up bubble listing text items beside an anchor view. show() rebuilds the content from items
 * on each call and picks above, below or mid-screen placement from the anchor's window position. A
 * matching argument can override that choice, and the bubble is then measured and shown centered
 * horizontally on the anchor. Taps reach itemClickListener through BubbleItemClickListener.
 */
package app.popup.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

import java.util.List;

import app.util6.CommonUtils;

public class BubblePopupWindow extends PopupWindow {
    // 气泡的位置：锚点上方、锚点下方、屏幕中部
    private static final int POSITION_ABOVE = 1623852809;
    private static final int POSITION_BELOW = 1623896183;
    private static final int POSITION_CENTER = 1623907694;

    public int arrowPosition;
    public int offsetX;
    public int offsetY;
    public View anchorView;

    public View bubbleView;
    public int[] anchorLocation = new int[2];
    /**
     * Smallest y the bubble may reach above the anchor and the upper bound of the middle
     * placement; 0 by default.
     */
    public int topLimit = 0;
    /**
     * Read once at construction, so later screen-size changes are not seen.
     */
    public int screenHeight = CommonUtils.getScreenHeight();

    public OnBubbleItemClickListener itemClickListener;
    public List<String> items;

    public interface OnBubbleItemClickListener {
        void onItemClick(final int position, final String item);
    }

    public BubblePopupWindow(Context context, final View anchorView) {
        super(context);

        this.anchorView = anchorView;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public float dpToPx(float dp) {
        // Uses the application context's display metrics, so at density 3, 56 dp is 168 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, CommonUtils.appContext.getResources().getDisplayMetrics());
    }

    public BubblePopupWindow setDismissCallback(final OnDismissListener dismissCallback) {
        super.setOnDismissListener(dismissCallback);
        return this;
    }

    public BubblePopupWindow show(final int arrowDirection) {

        // Returns without showing anything when there is no anchor or item list; an empty list
        // still shows an empty bubble.
        if (anchorView == null || items == null) {
            return this;
        }

        bubbleView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.layout_bubble_popupwindow, null);
        LinearLayout layout = bubbleView.findViewById(R.id.ll_bubble_popupwindow);
        anchorView.getLocationInWindow(anchorLocation);

        // Needs 56 dp of room above the anchor, or else below it. For example, at density 3 with
        // topLimit 0, an anchor at y=100 fails the above test, and with height 150 on a 2000 px
        // screen, 100+150+168=418 passes the below test.
        if (anchorLocation[1] - dpToPx(56) >= topLimit) {
            layout.setBackgroundResource(R.drawable.bubble_top);
            arrowPosition = POSITION_ABOVE;
        } else if (anchorLocation[1] + anchorView.getMeasuredHeight() + dpToPx(56) < screenHeight) {
            layout.setBackgroundResource(R.drawable.bubble_bottom);
            arrowPosition = POSITION_BELOW;
        } else {
            layout.setBackgroundResource(R.drawable.bubble_top);
            arrowPosition = POSITION_CENTER;
        }

        for (int i = 0; i < items.size(); i++) {
            // A 1x20 dp grey divider with 12 dp side margins goes before every item except the
            // first.
            if (i != 0) {
                View divider = new View(bubbleView.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) dpToPx(1), (int) dpToPx(20));
                lp.leftMargin = (int) dpToPx(12);
                lp.rightMargin = (int) dpToPx(12);
                divider.setLayoutParams(lp);
                divider.setBackgroundColor(0xFF666666);
                layout.addView(divider);
            }

            TextView textView = new TextView(bubbleView.getContext());
            textView.setText(items.get(i));
            textView.setTextSize(15);
            textView.setTextColor(0xFFFFFFFF);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setOnClickListener(new BubbleItemClickListener(this, i));
            layout.addView(textView);
        }

        setContentView(bubbleView);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        // A matching argument overrides the automatic placement and background; any other value
        // keeps the automatic choice.
        switch (arrowDirection) {
            case POSITION_ABOVE:
                bubbleView.findViewById(R.id.ll_bubble_popupwindow).setBackgroundResource(R.drawable.bubble_top);
                arrowPosition = POSITION_ABOVE;
                break;
            case POSITION_BELOW:
                bubbleView.findViewById(R.id.ll_bubble_popupwindow).setBackgroundResource(R.drawable.bubble_bottom);
                arrowPosition = POSITION_BELOW;
                break;
            case POSITION_CENTER:
                bubbleView.findViewById(R.id.ll_bubble_popupwindow).setBackgroundResource(R.drawable.bubble_top);
                arrowPosition = POSITION_CENTER;
                break;
        }
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so the bubble measures at its
        // natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        bubbleView.measure(widthSpec, heightSpec);
        int anchorX = anchorLocation[0];
        // Centers on the anchor: anchor x 300, width 100 and bubble width 240 give 300 + 50 - 120
        // = 230.
        offsetX = anchorX + anchorView.getMeasuredWidth() / 2
                - bubbleView.getMeasuredWidth() / 2;
        // Above puts the bubble's bottom on the anchor's top, below puts its top on the anchor's
        // bottom, and middle puts its bottom at the midpoint between topLimit and screenHeight.
        if (arrowPosition == POSITION_ABOVE) {
            offsetY = anchorLocation[1] - bubbleView.getMeasuredHeight();
        } else if (arrowPosition == POSITION_BELOW) {
            offsetY = anchorLocation[1] + anchorView.getMeasuredHeight();
        } else if (arrowPosition == POSITION_CENTER) {
            offsetY = (screenHeight + topLimit) / 2 - bubbleView.getMeasuredHeight();
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY);

        return this;
    }

}
