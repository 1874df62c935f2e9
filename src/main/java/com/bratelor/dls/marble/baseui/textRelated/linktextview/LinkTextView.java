/*
 * Shows text with clickable link ranges, optionally with hand-drawn dashed underlines and an
 * ellipsis when the text runs past maxLines. Text arrives either as plain text plus LinkRange
 * offsets (setLinkData) or as a string with a-href tags that setLinkText reduces to visible text
 * and offsets. Both paths store the result in linkHelper and plainText, then call refreshText,
 * which builds the spanned text through LinkSpannableBuilder and sets it. onDraw reads
 * linkHelper's ranges against the current layout to place underlines, and onTouchEvent maps
 * touches to ClickableSpans so a tap fires the span under the finger.
 */
package com.bratelor.dls.marble.baseui.textRelated.linktextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.bratelor.dls.marble.baseui.R;

import ui.link.text.LinkContent;
import ui.link.text.LinkRange;
import ui.link.text.LinkSpannableBuilder;
import ui.link.text.LinkTextConfig;

import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.util.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A view for showing text with link, and the links can be clicked.
 *
 */
public class LinkTextView extends AppCompatTextView {

    /**
     * Receives the LinkRange of a tapped link; refreshText passes the current listener into
     * LinkTextConfig, so a listener takes effect only when the text is rebuilt.
     */
    public interface OnLinkClickListener {
        void onLinkClick(LinkRange link);
    }

    /**
     * Prefix shown before the link text; when it is set through setLinkData, every link offset is
     * moved right by its length, while setLinkText resets it to null.
     */
    public CharSequence preSpan;   //在链接文字前添加的字符
    /**
     * Text without tags and without preSpan; getPureString returns an empty string while this is
     * still null.
     */
    public String plainText = null;    //完整的文字
    /**
     * Current text and link ranges with inclusive end offsets; null until setLinkData or
     * setLinkText runs, and onDraw draws no underlines while it is null.
     */
    public LinkContent linkHelper = null;  //文字和链接
    public int linkTextColor;  //文字颜色
    public boolean ellipsize;  //内容层数大于maxLines时是否显示省略号
    public boolean underline;  //是否有下划线
    /**
     * Created in the constructor only when underline is true and null otherwise; onDraw checks
     * underline before it touches this paint or the path.
     */
    public Paint underlinePaint = null;    //虚线画笔
    public Path underlinePath = null;  //虚线路径
    /**
     * Position of the last ACTION_DOWN, kept so a later ACTION_MOVE can measure how far the finger
     * travelled; -1 before any touch.
     */
    public float touchDownX = -1;  //当前手指落点X坐标
    public float touchDownY = -1;  //当前手指落点Y坐标
    public OnLinkClickListener onLinkClickListener = null;

    /**
     * C'tor
     */
    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LinkTextView);
        // Ellipsize defaults to on, underline to off, and the link color to LinkTextConfig's
        // default when the layout gives no value.
        ellipsize = ta.getBoolean(R.styleable.LinkTextView_withEllipsize, true);
        underline = ta.getBoolean(R.styleable.LinkTextView_withUnderLine, false);
        linkTextColor = ta.getInt(R.styleable.LinkTextView_linkTextColor, LinkTextConfig.DEFAULT_LINK_COLOR);
        ta.recycle();
        if (underline) {
            this.underlinePaint = new Paint();
            underlinePaint.setAntiAlias(true);
            underlinePaint.setStyle(Paint.Style.STROKE);
            underlinePaint.setColor(0xFF9DA0A4);
            underlinePaint.setStrokeWidth(DensityUtils.dpToPx(1f));
            // Dashes are 2.5dp drawn and 2dp gap, with a phase of -5 shifting where the pattern
            // starts along each underline segment.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtils.dpToPx(2.5f), DensityUtils.dpToPx(2f)}, -5);
            underlinePaint.setPathEffect(dashPathEffect);
            underlinePath = new Path();
        }
        // LinkMovementMethod lets ClickableSpans receive clicks, and the transparent highlight
        // keeps a tapped link from being tinted.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Rebuilds the displayed text from linkHelper, the listener, preSpan and the link color, so
     * any change to these needs this call before it shows.
     */
    public final void refreshText() {
        LinkSpannableBuilder builder = new LinkSpannableBuilder(new LinkTextConfig(getLinkHelper(), getOnLinkClickListener(), getPreSpan(), getLinkTextColor()));
        this.setText(builder.builder);
    }

    /**
     * 设置一个新的linktext
     *
     * @param preSpan     带链接文字前的字符内容
     * @param originText  不包括链接和preSpan的文字内容
     * @param linkersList 各个链接的信息
     */
    public void setLinkData(CharSequence preSpan, String originText, List<LinkRange> linkersList) {
        // A null text is treated as empty, which with any links present makes the range check
        // below drop them all.
        if (originText == null) {
            originText = "";
        }
        LinkContent linkHelper = new LinkContent();
        this.linkHelper = linkHelper;
        linkHelper.text = originText;
        // Ends are inclusive, so every link must satisfy start >= 0 and end < length; for "hello"
        // a range 0..4 passes but 0..5 fails, and one bad range discards the whole list.
        for (LinkRange linkRange : linkersList) {
            if (linkRange.start < 0 || linkRange.end >= originText.length()) {
                linkersList = new LinkedList<>();
                break;
            }
        }
        linkHelper.links.clear();
        if (preSpan != null) {
            // Offsets are shifted in place on the caller's LinkRange objects; with a 3-character
            // preSpan a range 0..4 becomes 3..7.
            for (LinkRange link : linkersList) {
                link.start = link.start + preSpan.length();
                link.end = link.end + preSpan.length();
                linkHelper.links.add(link);
            }
        } else {
            linkHelper.links.addAll(linkersList);
        }
        plainText = linkHelper.text;
        this.preSpan = preSpan;
        refreshText();
    }

    /**
     * Get the link helper, which contains the original text and all links.
     */
    public LinkContent getLinkHelper() {
        return linkHelper;
    }

    /**
     * 获取带链接部分的文字颜色
     */
    public int getLinkTextColor() {
        return linkTextColor;
    }

    /**
     * Get the link click listener.
     */
    public OnLinkClickListener getOnLinkClickListener() {
        return onLinkClickListener;
    }

    /**
     * 获取preSpan
     */
    public CharSequence getPreSpan() {
        return preSpan;
    }

    public String getPureString() {
        if (plainText == null) {
            return "";
        } else {
            return plainText;
        }
    }

    /**
     * Draws the text first, then either trims overflowing text to an ellipsis or draws dashed
     * underlines over linkHelper's ranges; the two never happen in the same pass.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence displayText = getText();
        if (displayText instanceof SpannableString) {
            // Past maxLines, the text is cut at the visible end of the last allowed line and
            // setText triggers a new layout and draw.
            if (ellipsize && getLineCount() > getMaxLines()) {
                int overflowStartIndex = getLayout().getLineVisibleEnd(getMaxLines() - 1);
                if (displayText.length() > overflowStartIndex) {
                    //留出空间写...
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // One character is dropped to make room for the dots; if line two ends at
                    // offset 30, characters 0 to 28 are kept and "..." is appended.
                    ssb.append(displayText.subSequence(0, overflowStartIndex - 1)).append("...");
                    setText(ssb);
                }
            } else {
                // Without underlines or link data, nothing is drawn beyond the text itself.
                if (!underline || linkHelper == null) {
                    return;
                }
                for (LinkRange mLink : linkHelper.links) {
                    int start = mLink.start, end = mLink.end;
                    // A trailing "..." added by the ellipsis step is left out, so underlines stop
                    // at the last real character.
                    int endIndex = displayText.toString().endsWith("...") ? displayText.length() - 3 : displayText.length();
                    // A link starting at or past the visible end stops the loop, so no later link
                    // in the list gets an underline either.
                    if (start >= endIndex) {
                        return;
                    }
                    if (end >= endIndex) {
                        end = endIndex;
                    }
                    //对start和end进行处理
                    Layout layout = getLayout();
                    int startLine = layout.getLineForOffset(start);
                    int endLine = layout.getLineForOffset(end);

                    // Layout x values are relative to the text area, so the left compound padding
                    // is added; the end gets one textSize added to reach past the inclusive last
                    // character.
                    if (startLine == endLine) {
                        float startX = layout.getPrimaryHorizontal(start);
                        startX += (getCompoundPaddingLeft());
                        float endX = layout.getPrimaryHorizontal(end);
                        endX = endX + getTextSize();
                        endX += getCompoundPaddingLeft();
                        float bottom = layout.getLineBaseline(startLine);
                        bottom += getCompoundPaddingTop();
                        // The line sits a quarter of textSize below the baseline; with textSize
                        // 40, baseline 100 and top padding 10, it is drawn at y 120, inset 5px at
                        // each end.
                        float yPos = bottom + getTextSize() / 4;
                        underlinePath.reset();
                        underlinePath.moveTo(startX + getTextSize() / 8, yPos);
                        underlinePath.lineTo(endX - getTextSize() / 8, yPos);
                        canvas.drawPath(underlinePath, underlinePaint);
                    } else {
                        // A link over several lines gets one segment per line: the first from the
                        // link start to the line's right edge, middle lines edge to edge, and the
                        // last from the left edge to past the link end.
                        for (int i = startLine; i <= endLine; i++) {
                            underlinePath.reset();
                            if (i == startLine) {
                                float startX = layout.getPrimaryHorizontal(start);
                                startX += (getCompoundPaddingLeft());
                                float endX = layout.getLineRight(i);
                                endX += (getCompoundPaddingLeft());
                                float bottom = layout.getLineBaseline(startLine);
                                bottom += (getCompoundPaddingTop());
                                float yPos = bottom + getTextSize() / 4;
                                underlinePath.moveTo(startX + getTextSize() / 8, yPos);
                                underlinePath.lineTo(endX, yPos);
                                canvas.drawPath(underlinePath, underlinePaint);
                            } else if (i < endLine) {
                                float startX = layout.getLineLeft(i);
                                startX += (getCompoundPaddingLeft());
                                float endX = layout.getLineRight(i);
                                endX += (getCompoundPaddingLeft());
                                float bottom = layout.getLineBaseline(i);
                                bottom += (getCompoundPaddingTop());
                                float yPos = bottom + getTextSize() / 4;
                                underlinePath.moveTo(startX, yPos);
                                underlinePath.lineTo(endX, yPos);
                                canvas.drawPath(underlinePath, underlinePaint);
                            } else if (i == endLine) {
                                float startX = layout.getLineLeft(i);
                                startX += (getCompoundPaddingLeft());
                                float endX = layout.getPrimaryHorizontal(end);
                                endX = endX + getTextSize();
                                endX += getCompoundPaddingLeft();
                                float bottom = layout.getLineBaseline(i);
                                bottom += (getCompoundPaddingTop());
                                float yPos = bottom + getTextSize() / 4;
                                underlinePath.moveTo(startX, yPos);
                                underlinePath.lineTo(endX - getTextSize() / 8, yPos);
                                canvas.drawPath(underlinePath, underlinePaint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds 1dp to the measured height beyond what the text layout asks for.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height + ResourceUtils.dpToPxRounded(1f));
    }

    /**
     * Consumes down, move and up events that land on a ClickableSpan and fires its onClick on the
     * up; elsewhere a move beyond the touch slop returns false, and everything else goes to the
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence spannable = getText();
        float getDeltaX = 0;
        float getDeltaY = 0;
        if (spannable instanceof SpannableString) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Deltas are only computed on ACTION_MOVE; for down and up they stay 0, so the
                // slop test below can only fail on a move.
                getDeltaX = event.getX() - touchDownX;
                getDeltaY = event.getY() - touchDownY;
            }
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Layout layout = getLayout();
                // Before the first layout there is nothing to hit-test, so the event goes to the
                // default handling.
                if (layout == null) {
                    return super.onTouchEvent(event);
                }
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Touch x and y are taken as layout coordinates and mapped to the character under
                // the finger; only the first span found there is used.
                ClickableSpan[] link = ((SpannableString) spannable).getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        link[0].onClick(this);
                    }
                    return true;
                } else {
                    if (Math.abs(getDeltaX) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                            || Math.abs(getDeltaY) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        //发生了滑动或者换行
                        return false;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置文字
     *
     * @param text 添加了a标签的字符串
     */
    public void setLinkText(CharSequence text) {
        CharSequence originText = null == text ? "" : text;
        LinkContent linkHelper = new LinkContent();
        String trimedText = StringUtils.normalizeText(originText.toString());
        if (trimedText != null) {
            // The first pass drops every tag except an opening a tag with href and the first
            // closing a tag after one; in "Hi <b>x</b> <a href='u'>go</a>" only the anchor tags
            // survive.
            String preRegexp = "<([^<>\\s]*)[\\s]?([^<>]*)>";
            Pattern anyTag = Pattern.compile(preRegexp);
            Matcher matcher = anyTag.matcher(trimedText);
            StringBuffer sb = new StringBuffer();
            int aTagCount = 0;
            String regexp = "<a[^<>]*?\\shref=['\"]?(.*?)['\"]?(\\s.*?)?>";
            while (matcher.find()) {    //remove invalid a tag
                String tag = matcher.group();
                matcher.appendReplacement(sb, "");
                // A closing tag is kept only while an opening anchor is pending, and keeping it
                // resets the count.
                if (aTagCount != 0 && tag.matches("</a\\s*>")) {
                    sb.append(tag);
                    aTagCount = 0;
                    continue;
                }
                if (tag.matches(regexp)) {
                    sb.append(tag);
                    aTagCount++;
                }
            }
            matcher.appendTail(sb);
            trimedText = sb.toString();
        }
        trimedText = StringUtils.normalizeLinks(trimedText);
        // Group 1 is the href value and group 3 the visible text between the tags, which may span
        // line breaks.
        String regexp = "<a[^<>]*?\\shref=['\"]?(.*?)['\"]?(\\s.*?)?>([\\s\\S]*?)</a\\s*>";
        Matcher matcher = Pattern.compile(regexp).matcher(trimedText);
        StringBuffer sb = new StringBuffer();
        linkHelper.links.clear();
        while (matcher.find()) {
            String visibleText = matcher.group(3), url = matcher.group(1);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(visibleText));
            // Offsets are taken after the replacement is appended; "see <a href=u>docs</a>" gives
            // "see docs" with start 4 and inclusive end 7.
            int length = sb.length();
            int start = length - visibleText.length();
            int end = length - 1;
            LinkRange mLink = new LinkRange();
            mLink.start = start;
            mLink.end = end;
            mLink.url = url;
            linkHelper.links.add(mLink);
        }
        matcher.appendTail(sb);
        String pureText = sb.toString();
        linkHelper.text = pureText;
        this.linkHelper = linkHelper;
        plainText = linkHelper.text;
        this.preSpan = null;
        refreshText();
    }

    /**
     * Rebuilds the text when link data exists, because the spans built earlier hold the previous
     * listener.
     */
    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
        if (this.linkHelper != null) {  //has links
            refreshText();
        }
    }
}
