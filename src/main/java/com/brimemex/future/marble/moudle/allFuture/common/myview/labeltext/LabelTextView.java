/*
 * A text row that shows a title followed by a tappable location tag with a small down-arrow. After
 * each rebuild, a one-time layout callback estimates the width of the title's last line and the
 * width of the location tag. If both fit in the container width, refreshLabel draws the tag into a
 * bitmap and places it inline at the end of the title text, then hides the separate location view.
 * Taps on the inline image and clicks on the separate location view both go to the shared listener
 * field.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.labeltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.richtext.span.CenteredImageSpan;

public class LabelTextView extends LinearLayout {

    /**
     * Both start as empty strings so the constructor's call to rebuildViews can set text before
     * any setter runs.
     */
    public String title = "";
    public String location = "";

    public TextView titleView;
    public TextView locationView;

    /**
     * Set by the layout callback after each rebuild, in pixels; refreshLabel reads the title,
     * location and views, not these widths.
     */
    public int titleLastLineWidth = 0;
    public int locationWidth = 0;

    /**
     * Captured from the container on the first layout that reports a nonzero width, then kept
     * across rebuilds.
     */
    public int containerWidth;

    /**
     * Read at click time, not at wiring time, so a listener set after construction still reaches
     * views built earlier.
     */
    public LabelClickListener listener;

    /**
     * With merge true, the title and location are joined into one text and an image span covers
     * the location's characters. For example, title "Ab" and location "Cd" give a span from 2 to
     * 4. With merge false, only visibility changes: the location view is hidden when location is
     * null or empty.
     */
    public static void refreshLabel(LabelTextView labelTextView, boolean merge) {
        if (merge) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(labelTextView.title);
            sb.append(labelTextView.location);
            Bitmap labelBitmap = labelTextView.getBitmap();
            // 起始位置第一个TextView后
            CenteredImageSpan imageSpan = new CenteredImageSpan(labelTextView.getContext(), labelBitmap, (int) ResourceUtils.dpToPxFloat(8), 0);
            sb.setSpan(imageSpan, sb.length() - labelTextView.location.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            labelTextView.titleView.setText(sb);
            labelTextView.locationView.setVisibility(GONE);
        } else {
            labelTextView.titleView.setVisibility(VISIBLE);
            if (labelTextView.location == null ||labelTextView.location.length() <= 0) {
                labelTextView.locationView.setVisibility(GONE);
            } else {
                labelTextView.locationView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Inflates a throwaway TextView that is never attached, measures it and lays it out at its own
     * size, then draws it into an ARGB_8888 bitmap of exactly that size.
     */
    private Bitmap getBitmap() {
        final TextView locationView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.label_text_view_include, null, false);

        locationView.setText(location);
        final Drawable drawable = getResources().getDrawable(R.drawable.future_arrow_white_down);
        drawable.setBounds(0, 0, (int) ResourceUtils.dpToPxFloat(7), (int) ResourceUtils.dpToPxFloat(7));
        locationView.setCompoundDrawables(null, null, drawable, null);
        locationView.setCompoundDrawablePadding((int) ResourceUtils.dpToPxFloat(4));

        locationView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        locationView.layout(0, 0, locationView.getMeasuredWidth(), locationView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(locationView.getWidth(), locationView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        locationView.draw(canvas);
        return bitmap;
    }

    /**
     * rebuildViews is final, so this constructor call cannot reach a subclass override before that
     * subclass is initialised.
     */
    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rebuildViews();
    }

    /**
     * Each setter discards and re-inflates the whole child tree, which also schedules a new width
     * check.
     */
    public void setTitle(String title) {
        this.title = title;
        rebuildViews();
    }

    public void setLocation(String location) {
        this.location = location;
        rebuildViews();
    }

    public final void rebuildViews() {
        this.removeAllViews();
        // The container is inflated without a parent and given MATCH_PARENT width here, so it
        // fills this view when it is added at the end.
        final LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.label_text_view, null);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = container.findViewById(R.id.tv_title);
        locationView = container.findViewById(R.id.tv_location);

        titleView.setText(title);
        locationView.setText(location);
        final Drawable drawable = getResources().getDrawable(R.drawable.future_arrow_white_down);
        drawable.setBounds(0, 0, (int) ResourceUtils.dpToPxFloat(7), (int) ResourceUtils.dpToPxFloat(4));
        locationView.setCompoundDrawables(null, null, drawable, null);
        locationView.setCompoundDrawablePadding((int) ResourceUtils.dpToPxFloat(4));

        locationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLabelClick();
                }
            }
        });

        // Detects taps on the inline image, which exists only in merged mode. Both DOWN and UP
        // over the span are consumed so the TextView's own handling does not act on that tap. Only
        // UP fires the listener.
        titleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                int action = event.getAction();

                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts touch coordinates into text-layout coordinates: padding is removed
                    // and scroll is added before looking up the line and the character offset.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-length range at the touched offset returns the spans that cover that
                    // character, so only a touch on the location's characters matches.
                    Object[] spans = stext.getSpans(off, off, CenteredImageSpan.class);

                    if (spans.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            if (listener != null) {
                                listener.onLabelClick();
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the measuring runs once per rebuild.
                LabelTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (containerWidth == 0) {
                    containerWidth = container.getWidth();
                }
                TextPaint p = titleView.getPaint();
                //获得TextView宽度
                final int viewWidth = titleView.getWidth();

                // get last line
                final StringBuilder sb = new StringBuilder();
                // Simulates wrapping by adding one character at a time and starting over from the
                // character that overflows. For example, with a 100px view and a 60px running
                // width, a char that pushes it to 110px begins a new line. The text left at the
                // end approximates the last line.
                final char[] split = title.toCharArray();
                for (char c : split) {
                    sb.append(c);
                    final float currentLen = p.measureText(sb.toString());
                    if (currentLen > viewWidth) {
                        sb.delete(0, sb.length());
                        sb.append(c);
                    }
                }
                titleLastLineWidth = (int) p.measureText(sb.toString());

                // Builds the same kind of tag as getBitmap to learn its width without drawing it.
                final TextView locationTemp = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.label_text_view_include, null, false);
                locationTemp.setText(location);
                final Drawable drawable2 = getResources().getDrawable(R.drawable.future_arrow_white_down);
                drawable2.setBounds(0, 0, (int) ResourceUtils.dpToPxFloat(7), (int) ResourceUtils.dpToPxFloat(7));
                locationTemp.setCompoundDrawables(null, null, drawable2, null);
                locationTemp.setCompoundDrawablePadding((int) ResourceUtils.dpToPxFloat(4));
                locationTemp.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                locationWidth = locationTemp.getMeasuredWidth();

                if (titleLastLineWidth > 0 && locationWidth > 0) {
                    refreshLabel(LabelTextView.this, titleLastLineWidth + locationWidth <= containerWidth);
                }
            }
        });

        this.addView(container);
    }

    public void setListener(LabelClickListener listener) {
        this.listener = listener;
    }

    public interface LabelClickListener {
        void onLabelClick();
    }
}
