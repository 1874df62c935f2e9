/*
 * Shows a verification code as a row of digit cells, while a transparent number-only EditText laid
 * over them takes the actual input. setCellAdapter must run before the view is used: it builds the
 * cells from the adapter, arranges them in a Flow, then creates the EditText, whose length limit
 * comes from the adapter's cell count. Every text change copies the typed digits into the cells
 * and tells the listener whether the code is complete. A long press on the input offers the
 * clipboard text in a popup; choosing it writes the text into the EditText, so it passes through
 * the same watcher.
 */
package com.brimemex.future.marble.moudle.allFuture.login.auth.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import app.popup.BasePopupWindow;
import app.util.DensityUtils;
import app.util.StringUtils;
import app.auth.nationcode.ui.NoSelectionEditText;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

public class VerificationCodeView extends ConstraintLayout {
    public Flow flow;
    /**
     * Cell TextViews in display order; cells[i] shows the i-th typed character or is blank.
     */
    public TextView[] cells;
    public NoSelectionEditText editText;
    /**
     * Copy of the EditText's text, refreshed on every change; a newly created EditText is seeded
     * from it.
     */
    public String verificationCode = "";
    public VerificationCodeListener listener;
    /**
     * Assigned only after the popup is shown; the paste click dismisses through this field.
     */
    public BasePopupWindow popupWindow;
    public CellAdapter cellAdapter;

    public VerificationCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setLongClickable(true);

        if (cellAdapter != null) {
            initCells();
            initEditText();
        }
    }

    public final void showPastePopup() {
        String code = CommonUtils.getClipboardText();
        // Nothing to offer when the clipboard is empty, so no popup is built.
        if (TextUtils.isEmpty(code)) return;

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_paste,
                this, false);
        // Inside the lambda popupWindow names the field, not the local declared below, so the
        // dismiss relies on the assignment at the end of this method, which has run before any
        // click can arrive.
        inflate.setOnClickListener(v -> {
            setVerificationCode(StringUtils.normalize(code));
            popupWindow.dismiss();
        });
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(getContext(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentView(inflate)
                .setFocusable(true)
                .setAnimationStyle(R.style.linkPopupwindow)
                .setDimAmount(1);
        BasePopupWindow popupWindow = builder.build();
        // The x position is the view's screen x minus 40dp, and y is 56dp above the view's
        // top. For example, a view at (200, 800) where dpToPx(40)=120 and dpToPx(56)=168 gives
        // (80, 632).
        popupWindow.showAtLocation(this, Gravity.START | Gravity.TOP,
                loc[0] - DensityUtils.dpToPx(40),
                loc[1] - DensityUtils.dpToPx(56));
        this.popupWindow = popupWindow;
    }

    public void requestInput() {
        CommonUtils.focusAndShowKeyboard(editText);
    }

    /**
     * The input is created once, but its length filter is reset on every call, so a new adapter's
     * cell count becomes the new maximum input length.
     */
    public final void initEditText() {
        if (editText == null) {
            // Transparent input field laid over the cells to capture typing
            NoSelectionEditText et = editText = new NoSelectionEditText(getContext());
            addView(et, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setCursorVisible(false);
            et.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // A long press opens the paste popup instead of any default text menu; returning true
            // consumes the event.
            et.setOnLongClickListener(v -> {
                showPastePopup();
                return true;
            });
            // Transparent background and text, with the cursor hidden, leave only the cells
            // visible while this view still receives the typing.
            et.setBackgroundColor(Color.TRANSPARENT);
            et.setTextColor(Color.TRANSPARENT);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Example with six cells: typing "12" puts "1" and "2" in cells 0 and 1,
                    // blanks cells 2 to 5 and calls onIncomplete("12"); a sixth digit calls
                    // onComplete with the full code.
                    verificationCode = editText.getText().toString();
                    // Without cells the listener is not notified either.
                    if (cells == null) return;
                    for (int i = 0; i < cells.length; i++) {
                        if (i < verificationCode.length())
                            cells[i].setText(String.valueOf(verificationCode.charAt(i)));
                        else
                            cells[i].setText("");
                    }
                    if (listener == null) return;
                    int length = verificationCode.length();
                    if (length == cellAdapter.cellLength())
                        listener.onComplete(verificationCode);
                    else
                        listener.onIncomplete(verificationCode);
                }
            });
            // Setting the text fires the watcher, so the cells and listener reflect any code held
            // before the input existed.
            et.setText(verificationCode);
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cellAdapter.cellLength())});
    }

    public NoSelectionEditText getEditText() {
        return editText;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Each call allocates a fresh cells array and adds one new cell view per position; the Flow
     * positions them through the generated ids collected here.
     */
    public final void initCells() {
        if (cellAdapter == null) return;
        if (flow == null) {
            flow = new Flow(getContext());
            flow.setFirstHorizontalStyle(1);
            addView(flow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        int cellLen = cellAdapter.cellLength();
        cells = new TextView[cellLen];
        int[] cellIds = new int[cellLen];
        for (int i = 0; i < cellLen; i++) {
            View fragment = cellAdapter.createCellView(this);
            View bottomLine = fragment.findViewById(R.id.bottom_line);
            CommonUtils.setViewWidth(bottomLine, (int) AppUtils2.getScaledSize(50));
            TextView tv = cellAdapter.getCellTv(fragment);
            // The Flow finds its children by id, so each inflated cell needs a unique generated
            // id.
            fragment.setId(View.generateViewId());
            cellIds[i] = fragment.getId();
            cells[i] = tv;
            addView(fragment);
        }
        flow.setReferencedIds(cellIds);
    }

    /**
     * Cells must be built before the input: initEditText reads the adapter's length, and adding
     * the EditText last puts it above the cells so it gets the touches.
     */
    public void setCellAdapter(CellAdapter cellAdapter) {
        this.cellAdapter = cellAdapter;
        initCells();
        initEditText();
    }

    /**
     * Goes through the EditText, so the length filter trims long codes and the watcher updates
     * cells and listener.
     */
    public void setVerificationCode(String code) {
        editText.setText(code);
    }

    public void setVerificationCodeListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    public interface VerificationCodeListener {
        void onIncomplete(String code);

        void onComplete(String code);
    }

    /**
     * Defaults to six cells inflated from item_verification_code_cell; a subclass overrides any of
     * these methods to change the cell layout, the digit view or the count.
     */
    public static abstract class CellAdapter {

        /** One cell: its digit (tv_num) above its bottom line (bottom_line). */
        protected View createCellView(VerificationCodeView parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verification_code_cell, parent, false);
        }

        protected TextView getCellTv(View view) {
            return view.findViewById(R.id.tv_num);
        }

        public int cellLength() {
            return 6;
        }
    }
}
