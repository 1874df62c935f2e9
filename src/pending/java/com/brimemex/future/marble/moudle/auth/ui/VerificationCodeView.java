/*
 * Draws a code entry box from three stacked layers: a row of underline views, a row of display
 * cells, and a transparent number EditText on top that takes the typing. Touch interception adds a
 * paste shortcut: a finger held still for the long-press timeout makes PasteHandler show a popup
 * when the clipboard has text, and tapping the popup feeds that text through setVerificationCode
 * into the EditText.
 */
package com.brimemex.future.marble.moudle.auth.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import app.auth.nationcode.ui.NoSelectionEditText;
import app.auth.nationcode.ui.VerificationCodeWatcher;
import app.popup.BasePopupWindow;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.util6.CommonUtils;

public class VerificationCodeView extends FrameLayout {
    /**
     * The underlines, cells and length filter are all built from this value in the constructor, so
     * changing it later does not rebuild them.
     */
    public int codeLength = 6;
    public String verificationCode = "";
    public VerificationCodeListener listener;
    /**
     * These constants are resolved once when the class loads and shared by every instance; each
     * cell and underline is cellWidth wide.
     */
    public static final int cellWidth = DensityUtils.dpToPx(35f);
    public static final int dividerHeight = DensityUtils.dpToPx(1f);
    public static final int dividerColor = ResourceUtils.getColor2(R.color.text_3);
    public static final int textColor = ResourceUtils.getColor2(R.color.text_3);
    /**
     * Movement beyond touchSlop on either axis cancels a pending paste popup; longPressTimeout is
     * how long the finger must stay down before it appears.
     */
    public static final int touchSlop = ViewConfiguration.getTouchSlop();
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    public ConstraintLayout lineLayout;
    public TextView[] textViews;
    public ConstraintLayout textLayout;
    public NoSelectionEditText editText;
    /**
     * Where the current gesture went down; downX is also the horizontal anchor of the popup.
     */
    public float downX, downY;
    public PasteHandler pasteHandler;
    public BasePopupWindow pastePopup;
    /**
     * Set when the paste timer fires during the current gesture, so the finger-up that ends that
     * gesture is swallowed.
     */
    public boolean pasteMenuShown;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setLongClickable(true);

        // lines
        if (lineLayout == null) {
            lineLayout = new ConstraintLayout(getContext());
            // Each layer fills the whole view; later children draw above earlier ones, so the
            // order is underlines, then cells, then the EditText on top.
            addView(lineLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        lineLayout.removeAllViews();
        View[] viewArray = new View[codeLength];

        // Ids are generated for every view in a first pass because the second pass needs the id of
        // the next view, which would not exist yet in a single loop.
        for (int i = 0, count = this.codeLength; i < count; i++) {
            View view = new View(getContext());
            view.setBackgroundColor(dividerColor);
            view.setId(View.generateViewId());
            viewArray[i] = view;
        }
        for (int i = 0, count = this.codeLength; i < count; i++) {

            // Item 0 sets d to 0 and the last item sets g to 0, while every other item sets e and
            // f to its neighbours' ids; with codeLength 1 the single item takes both 0 branches.
            ConstraintLayout.a lp = new ConstraintLayout.a(cellWidth, dividerHeight);
            lp.F = 1;

            lp.k = 0;
            if (i == 0) {
                lp.d = 0;
            } else {
                lp.e = viewArray[i - 1].getId();
            }
            if (i == this.codeLength - 1) {
                lp.g = 0;
            } else {
                lp.f = viewArray[i + 1].getId();
            }

            lineLayout.addView(viewArray[i], lp);
        }

        // textViews
        if (textLayout == null) {
            textLayout = new ConstraintLayout(getContext());
            addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        textLayout.removeAllViews();
        textViews = new TextView[this.codeLength];
        for (int i = 0, count = this.codeLength; i < count; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textView.setTextColor(textColor);
            textView.setId(View.generateViewId());
            textView.setGravity(Gravity.CENTER);
            // Cells only display characters and never take focus.
            textView.setFocusable(false);

            textViews[i] = textView;
        }
        for (int i = 0; i < textViews.length; i++) {

            ConstraintLayout.a lp = new ConstraintLayout.a(cellWidth, 0);
            lp.F = 1;
            lp.h = 0;

            lp.k = 0;
            if (i == 0) {
                lp.d = 0;
            } else {
                lp.e = textViews[i - 1].getId();
            }
            if (i == this.codeLength - 1) {
                lp.g = 0;
            } else {
                lp.f = textViews[i + 1].getId();
            }

            textLayout.addView(textViews[i], lp);
        }

        if (editText == null) {
            editText = new NoSelectionEditText(getContext());
            addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Number input with a hidden cursor, transparent text and a transparent background, so
            // only the cells are seen while the EditText still gets the keyboard input.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setCursorVisible(false);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(Color.TRANSPARENT);
            // The watcher is attached before setText, so the initial text also passes through it.
            editText.addTextChangedListener(new VerificationCodeWatcher(this));
            editText.setText(verificationCode);
        }
        // Caps the text at codeLength characters; setText is filtered too, so setting 12345678
        // leaves 123456.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});

        // A Handler built with no Looper argument uses the constructing thread's Looper, so
        // handleMessage runs on the thread that created this view.
        pasteHandler = new PasteHandler();
    }

    @Override
    public boolean performLongClick(float x, float y) {
        // 长按不做处理
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Only watches the gesture: it intercepts just the finger-up after the paste timer fired,
        // and otherwise lets events reach the EditText.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pasteMenuShown = false;
                // A leftover timer from an earlier gesture is removed before scheduling a new one
                // at down time plus longPressTimeout, both on the uptime clock that Handler uses.
                pasteHandler.removeMessages(1);
                pasteHandler.sendEmptyMessageAtTime(1, event.getDownTime() + longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with touchSlop 16 and a down at x 100, a move to 117 cancels the timer
                // while 116 does not.
                if ((Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    pasteHandler.removeMessages(1);
                    pasteMenuShown = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Intercepting the finger-up here means the EditText receives a cancel instead of
                // treating the long press as a tap.
                if (pasteMenuShown) {
                    return true;
                }
                pasteHandler.removeMessages(1);
                pasteMenuShown = false;
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Normalizes the clipboard text, writes it through the EditText and closes the most recently
     * shown popup.
     */
    public void onPasteClicked(String code, View v) {
        setVerificationCode(StringUtils.normalize(code));
        pastePopup.dismiss();
    }

    public NoSelectionEditText getEditText() {
        return editText;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Null is ignored; other text goes through the EditText, so the length filter and the watcher
     * both apply.
     */
    public void setVerificationCode(String verificationCode) {
        if (verificationCode == null) {
            return;
        }
        editText.setText(verificationCode);
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    public void setVerificationCodeListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    public interface VerificationCodeListener {
        void onComplete(String code);
        void onCodeChanged(String code);
    }

    public class PasteHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is acted on; the flag is set before the clipboard check, so the
            // finger-up is swallowed even when no popup is shown.
            if (msg.what == 1) {
                pasteMenuShown = true;
                final String code = CommonUtils.getClipboardText();
                if (!TextUtils.isEmpty(code)) {

                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_paste, VerificationCodeView.this, false);
                    contentView.setOnClickListener(v -> onPasteClicked(code, v));

                    int[] screenLocation = new int[2];
                    VerificationCodeView.this.getLocationOnScreen(screenLocation);
                    // The popup sits 40dp left of the touch point and 56dp above the view's top
                    // edge: with the view at screen (0, 500) and downX 120, x is 120 minus 40dp in
                    // pixels and y is 500 minus 56dp in pixels.
                    int xOffset = (int) downX + screenLocation[0] - DensityUtils.dpToPx(40f);
                    int[] screenLocationForY = new int[2];
                    VerificationCodeView.this.getLocationOnScreen(screenLocationForY);
                    int yOffset = screenLocationForY[1] - DensityUtils.dpToPx(56f);

                    BasePopupWindow.Builder builder = new BasePopupWindow.Builder(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    BasePopupWindow popup = builder.popupWindow;
                    popup.contentView = contentView;
                    popup.layoutId = -1;
                    popup.focusable = true;
                    popup.animationStyle = R.style.linkPopupwindow;
                    builder.setDimAmount(1.0F);
                    // The built popup is kept in pastePopup so onPasteClicked can dismiss it after
                    // a tap.
                    pastePopup = builder.build();
                    pastePopup.showAtLocation(VerificationCodeView.this, Gravity.TOP | Gravity.LEFT, xOffset, yOffset);
                }
            }
        }
    }
}
