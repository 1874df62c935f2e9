/*
 * Cuts its text to the max line count and appends a custom ellipsis, keeping the full text in
 * originText. setText stores the caller's text and rebuilds the shown text once the view has
 * width. onMeasure records the width, drops cached layouts, ellipsizes and measures again with the
 * shortened text. useCustomText separates outside setText calls from the view's own call inside
 * ellipsize. The ellipsis text and right space come from styled attributes.
 */
package app.ui.ellipsis;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public class EllipsisTextView extends AppCompatTextView {

    public CharSequence ellipsis = "…";

    /**
     * Stays -1 until the first onMeasure; ellipsize does not cut while it is zero or less.
     */
    public int measuredWidth = -1;

    public CharSequence originText;
    /**
     * Full-text layout at the measured width, rebuilt in ellipsize when null; setText and
     * onMeasure reset it.
     */
    public Layout layout;
    public Layout ellipsisLayout;
    public boolean ellipsized;

    /**
     * True for outside calls, so setText treats the text as new original text. ellipsize turns it
     * off around its own super.setText.
     */
    public boolean useCustomText = true;

    /**
     * Extra room kept free at the right of the last line, besides the ellipsis width.
     */
    public float rightSpace;

    public EllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run only after the super constructor, so text set from XML there went
        // straight to super.setText. It is copied here as the original.
        this.originText = getText();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEllipsisTextView);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026e.CustomEllipsisTextView)");
        CharSequence ellipsisText = a.getString(R.styleable.CustomEllipsisTextView_ellipsisText);
        ellipsis = ellipsisText == null ? ellipsis : ellipsisText;
        rightSpace = a.getDimension(R.styleable.CustomEllipsisTextView_rightSpace, rightSpace);
        a.recycle();
    }

    /**
     * Shows originText cut to fit. For example, with width 300, padding 0, rightSpace 10 and
     * ellipsis width 20, it takes the offset at x=270 on the last allowed line. If that character
     * starts beyond 270 it steps back one, then keeps the prefix and appends the ellipsis.
     */
    public final void ellipsize() {
        if (this.originText == null) {
            this.originText = "";
        }
        CharSequence originText = this.originText;

        CharSequence text = originText;
        ellipsized = false;

        if (layout == null) {
            layout = CommonUtils.createStaticLayout(this, originText, measuredWidth - getPaddingStart() - getPaddingEnd());
        }

        int maxLine = getMaxLines();

        // No cut when the max line count is zero or less or when the text already fits; the full
        // text is shown.
        if (maxLine <= 0 || layout.getLineCount() <= getMaxLines()) {
            //nothing changed
        } else {
            int toIndex;
            if ((measuredWidth <= 0)) {
                //not measured
            } else {
                ellipsized = true;

                if (ellipsisLayout == null) {
                    ellipsisLayout = CommonUtils.createStaticLayout(this, ellipsis, measuredWidth - getPaddingStart() - getPaddingEnd());
                }
                float ellipisWidth = ellipsisLayout.getLineRight(0);

                int line = getMaxLines() - 1;
                toIndex = layout.getOffsetForHorizontal(line, measuredWidth - getPaddingLeft() - rightSpace - ellipisWidth);

                if (layout.getPrimaryHorizontal(toIndex) > measuredWidth - ellipisWidth - rightSpace) {
                    toIndex--;
                }

                // Clamps the offset into 0..length so subSequence cannot throw.
                int length = originText.length();
                toIndex = toIndex > length ? length : toIndex;
                toIndex = toIndex <= 0 ? 0 : toIndex;

                // step back so a surrogate pair is not cut in half
                while (toIndex > 0 && Character.isHighSurrogate(originText.charAt(toIndex - 1)) && --toIndex > 0) {
                }

                // A Spannable original keeps its spans in the prefix; other text is cut with a
                // plain subSequence.
                if (text instanceof Spannable) {
                    text = new SpannableStringBuilder(originText, 0, toIndex);
                } else {
                    text = originText.subSequence(0, toIndex);
                }

                text = new SpannableStringBuilder(text).append(ellipsis);
            }
        }

        // TextView.setText(CharSequence) goes through the overridden two-argument setText. With
        // the flag false, the cut text is shown instead of being stored as the new original.
        useCustomText = false;
        super.setText(text);
        useCustomText = true;
    }

    public final CharSequence getOriginText() {
        return this.originText;
    }

    @Override
    public CharSequence getText() {
        CharSequence charSequence = super.getText();
        Intrinsics.checkNotNullExpressionValue(charSequence, "super.getText()");
        return charSequence;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure gives the width. Layouts are dropped because the width may have
        // changed, and the second measure sizes the view to the cut text.
        this.measuredWidth = this.getMeasuredWidth();
        this.layout = null;
        this.ellipsisLayout = null;

        this.ellipsize();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (useCustomText) {
            this.originText = text;
            this.layout = null;
            // Width 0 means not laid out yet; the onMeasure that follows requestLayout ellipsizes
            // then.
            if (getWidth() != 0) {
                ellipsize();
            }
            requestLayout();
        } else {
            super.setText(text, type);
        }
    }

    public final void setRightSpace(float padding) {
        this.rightSpace = padding;
    }

    public final CharSequence getEllipsis() {
        return this.ellipsis;
    }

    public final void setEllipsis(CharSequence ellipsis) {
        Intrinsics.checkNotNullParameter(ellipsis, "ellipsis");
        // Clearing ellipsisLayout forces its width to be measured again, but the shown text keeps
        // the old ellipsis until the next ellipsize.
        this.ellipsis = ellipsis;
        this.ellipsisLayout = null;
    }
}
