/*
 * Provides a compound search bar that inflates layout_search into itself and exposes its text box,
 * clear, magnifier, image-search and right-text views. The constructor reads styled attributes
 * into fields whose sentinel defaults (-1 and Long.MAX_VALUE) mean "not set", so only attributes
 * that are present are applied. A TextWatcher keeps the clear button, the image-search icon and
 * the magnifier's enabled state in step with the text and focus. It also forwards each change to
 * the listener unless the change came from setTextQuietly. Clicks go to the listener, while key
 * and focus events are passed to SearchKeyListener and SearchFocusListener.
 */
package com.brimemex.future.marble.AHcommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.search.ui.SearchFocusListener;
import app.search.ui.SearchKeyListener;

public class SearchLayout extends RelativeLayout implements View.OnClickListener {
    public EditText editText;
    public ImageView deleteButton;
    public ImageView searchButton;
    public TextView rightTextView;
    public ViewGroup editBox;

    public String hint;
    public Drawable background;
    /**
     * A value of -1 means unset; the size is applied only when it is 0 or greater.
     */
    public float rightTextSize = -1;
    public int rightTextColor = getResources().getColor(com.gartanex.future.marble.R.color.text_6);
    /**
     * The field is a long so Long.MAX_VALUE can mark "unset"; any int color, including negative
     * ARGB values such as opaque black 0xFF000000, still fits.
     */
    public long editTextColor = Long.MAX_VALUE;
    public float editTextSize = -1;
    /**
     * This value is passed straight to setVisibility, so the attribute's values must match View's
     * constants: 0 visible, 4 invisible, 8 gone.
     */
    public int magnifierVisibility = VISIBLE;
    public int editBoxPadding = -1;

    public SearchLayoutListener listener;

    /**
     * A one-shot flag: setTextQuietly sets it, and the next onTextChanged clears it instead of
     * notifying the listener.
     */
    public boolean suppressTextCallback = false;
    public ImageView searchImage;
    /**
     * The image-search icon can appear only when this is true.
     */
    public boolean searchImageVisible = false;
    /**
     * When true, the watcher leaves the delete button's visibility alone while the box has focus.
     */
    public boolean clearButtonFixed = false;

    public EditText getEditText() {
        return editText;
    }

    public EditText getExitTextView() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }


    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their index in the SearchLayout styleable
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.gartanex.future.marble.R.styleable.SearchLayout);
        hint = styledAttributes.getString(com.gartanex.future.marble.R.styleable.SearchLayout_searchHint);
        background = styledAttributes.getDrawable(com.gartanex.future.marble.R.styleable.SearchLayout_searchBackground);
        rightTextSize = styledAttributes.getDimension(com.gartanex.future.marble.R.styleable.SearchLayout_searchRightTextSize, -1);
        rightTextColor = styledAttributes.getColor(com.gartanex.future.marble.R.styleable.SearchLayout_searchRightTextColor, rightTextColor);
        // A hasValue check is needed because every int is a valid color, so no default value could
        // signal "absent".
        if (styledAttributes.hasValue(com.gartanex.future.marble.R.styleable.SearchLayout_searchEditTextColor)) {
            editTextColor = styledAttributes.getColor(com.gartanex.future.marble.R.styleable.SearchLayout_searchEditTextColor, 0);
        }
        editTextSize = styledAttributes.getDimensionPixelSize(com.gartanex.future.marble.R.styleable.SearchLayout_searchEditTextSize, -1);
        magnifierVisibility = styledAttributes.getInt(com.gartanex.future.marble.R.styleable.SearchLayout_searchMagnifierVisibility, magnifierVisibility);
        // The cast drops the fraction, so a dimension of 12.7px becomes 12.
        editBoxPadding = (int) styledAttributes.getDimension(com.gartanex.future.marble.R.styleable.SearchLayout_searchEditBoxPadding, editBoxPadding);
        clearButtonFixed = styledAttributes.getBoolean(com.gartanex.future.marble.R.styleable.SearchLayout_searchClearButtonFixed, clearButtonFixed);
        styledAttributes.recycle();

        View view = LayoutInflater.from(context).inflate(com.gartanex.future.marble.R.layout.layout_search, this, true);

        editBox = view.findViewById(com.gartanex.future.marble.R.id.rl_editBox);
        deleteButton = view.findViewById(com.gartanex.future.marble.R.id.img_delete);
        searchButton = view.findViewById(com.gartanex.future.marble.R.id.img_magnifier);
        rightTextView = view.findViewById(com.gartanex.future.marble.R.id.tv_right);
        editText = view.findViewById(com.gartanex.future.marble.R.id.et_search);
        // This lookup goes through the layout itself; it finds the same tree because inflate
        // attached the views to it.
        searchImage = findViewById(com.gartanex.future.marble.R.id.img_search_image);

        deleteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        searchImage.setOnClickListener(this);

        if (background != null) {
            editBox.setBackground(background);
        }
        if (editTextSize >= 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        }
        if (rightTextSize >= 0) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

        if (editTextColor != Long.MAX_VALUE) {
            editText.setTextColor((int) editTextColor);
        }
        rightTextView.setTextColor(rightTextColor);
        searchButton.setVisibility(magnifierVisibility);
        if (editBoxPadding >= 0) {
            // Only the first (left) padding takes editBoxPadding; the other sides are read back
            // from the box.
            editBox.setPadding(editBoxPadding, editBox.getPaddingTop(), editBox.getPaddingEnd(), editBox.getPaddingBottom());
        }

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // The watcher is registered before setText(""), so that call already runs it and sets the
        // initial button and icon states. No listener is set yet at that point, so nothing is
        // forwarded.
        editText.addTextChangedListener(textWatcher);
        editText.requestFocus();
        editText.setOnKeyListener(new SearchKeyListener(this));
        editText.setText("");
        editText.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // With focus, the delete button follows the text and the icon shows only while the
            // text is empty. Without focus, the delete button is hidden and the icon depends only
            // on searchImageVisible.
            if (editText.isFocused()) {

                if (!clearButtonFixed) {
                    deleteButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                }

                searchImage.setVisibility(TextUtils.isEmpty(getText()) && searchImageVisible ? VISIBLE : GONE);

            } else {
                deleteButton.setVisibility(GONE);
                searchImage.setVisibility(searchImageVisible ? VISIBLE : GONE);
            }
            // Empty text disables the magnifier, for example after the delete button clears the
            // box.
            searchButton.setEnabled(!TextUtils.isEmpty(s));

            // For example, setTextQuietly("abc") sets the flag, and the resulting change clears it
            // without calling the listener; the next keystroke is forwarded as usual.
            if (suppressTextCallback) {
                suppressTextCallback = false;
            } else {
                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.gartanex.future.marble.R.id.img_delete:
                editText.setText("");
                break;
            case com.gartanex.future.marble.R.id.img_magnifier:
                if (listener != null) {
                    listener.onSearch(editText.getText().toString());
                }
                break;
            case com.gartanex.future.marble.R.id.tv_right:
                if (listener != null) {
                    // The right-text click always reports false.
                    listener.onRightTextClick(false);
                }
                break;
        }
    }

    public void setSearchLayoutListener(SearchLayoutListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the caret to the end of the new text.
        editText.setSelection(editText.length());
    }

    public void setTextQuietly(String text) {
        suppressTextCallback = true;
        setText(text);
    }

    public void setHint(String hint) {
        // An empty hint leaves the stored hint field as it was but is still applied to the
        // EditText, which blanks the visible hint.
        if (!TextUtils.isEmpty(hint)) {
            this.hint = hint;
        }
        editText.setHint(hint);
    }

    /**
     * onSearch receives the current text when the magnifier is clicked, onSearchTextChanged
     * receives each edit that is not quiet, and onRightTextClick is called with false.
     */
    public interface SearchLayoutListener {
        void onSearch(String text);

        void onSearchTextChanged(String text);

        void onRightTextClick(boolean selected);

        void onFocusChange(boolean hasFocus);
    }
}
