/*
 * Places children in rows from left to right. A new row starts when the next child, with its
 * margins and the column spacing, would exceed the width inside the padding; when maxColumns is
 * positive, a new row starts instead at each child index that is a multiple of maxColumns.
 * onMeasure applies this break rule to freshly measured children to size the view and set
 * lineCount. onLayout reruns the rule on the measured sizes, records each row in the parallel
 * lines, lineHeights and lineWidths lists, and then places the rows from top to bottom. Children
 * need MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package ui.flow.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bratelor.dls.marble.baseui.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * These parallel lists are rebuilt on each onLayout. Entry i of each list describes the same
     * row: its views, its tallest child height with margins, and its total width with spacing.
     */
    public List<List<View>> lines = new ArrayList<List<View>>();
    public List<Integer> lineHeights = new ArrayList<Integer>();
    public List<Integer> lineWidths = new ArrayList<Integer>();
    public int lineCount;
    public int gravity; // 对齐方式
    public int maxLines = Integer.MAX_VALUE;
    public int columnSpacing; // 单个子元素之间的间距
    public int lineSpacing; // 行与行的间距
    /**
     * A value of zero or below turns off the fixed column count, so rows wrap by width instead.
     */
    public int maxColumns = -1;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getIndexCount covers only the attributes that are actually set, so absent ones keep the
        // field defaults: left gravity, zero spacing, unlimited lines and no column limit.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.TagFlowLayout_tag_gravity) {
                gravity = array.getInt(R.styleable.TagFlowLayout_tag_gravity, 0);
            } else if (attr == R.styleable.TagFlowLayout_lineSpace) {
                lineSpacing = array.getDimensionPixelSize(attr, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                                .getDisplayMetrics()));
            } else if (attr == R.styleable.TagFlowLayout_columnSpace) {
                columnSpacing = array.getDimensionPixelSize(attr, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                                .getDisplayMetrics()));
            } else if (attr == R.styleable.TagFlowLayout_maxLines) {
                maxLines = array.getInt(R.styleable.TagFlowLayout_maxLines, Integer.MAX_VALUE);
            } else if (attr == R.styleable.TagFlowLayout_maxColumns) {
                maxColumns = array.getInt(R.styleable.TagFlowLayout_maxColumns, -1);
            }
        }
        array.recycle();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public int getLineCount() {
        return lineCount;
    }

    /**
     * Holds the row being filled in onLayout. It is replaced with a fresh list at each break, so
     * rows already added to lines are not altered.
     */
    public List<View> currentLine = new ArrayList<View>();

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.lines.clear();
        this.lineHeights.clear();
        this.lineWidths.clear();
        this.currentLine.clear();

        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();

        int currentLineNum = 0;
        boolean isInsertAll = false;
        boolean isFirstIdx = true;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) { // 不可见的控件不显示
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            boolean isNewLine = maxColumns > 0 && i > 0 && i % maxColumns == 0;
            // Width example: 300 px inside the padding, spacing 10, children 100 px wide with no
            // margins. After two children the row is 210, and 210 + 100 + 10 = 320 > 300, so the
            // third child starts a new row.
            if (isNewLine
                    || (maxColumns <= 0 && ((lineWidth + cWidth + lp.leftMargin + lp.rightMargin + (isFirstIdx ? 0 : columnSpacing)) > width
                    - getPaddingLeft() - getPaddingRight()))) { // 是否需要打断
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                // The breaking child opens the new row, so its height seeds that row. Its width is
                // added below with no spacing, because isFirstIdx is reset.
                lineHeight = lp.topMargin + cHeight + lp.bottomMargin;
                lineWidth = 0;
                currentLine = new ArrayList<View>();
                // When a break is reached with currentLineNum already at maxLines, this child and
                // all later ones are not placed. The row just closed stays in lines, but the
                // placement loop below runs only currentLineNum times.
                if (currentLineNum >= maxLines) {
                    isInsertAll = true;
                    break;
                }
                currentLineNum++;
                isFirstIdx = true;
            }
            lineWidth += cWidth + (isFirstIdx ? 0 : columnSpacing) + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
            isFirstIdx = false;
        }
        // Without an early stop, the last row is still open and must be appended here.
        if (!isInsertAll) {
            lineHeights.add(lineHeight);
            lineWidths.add(lineWidth);
            lines.add(currentLine);
            currentLineNum++;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineCounts = currentLineNum;
        for (int i = 0; i < lineCounts; i++) {
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);

            // 根据gravity的值计算出每个View的left值
            switch (gravity) {
                case 0: // 左对齐
                    left = getPaddingLeft();
                    break;
                case 1: // 居中
                    // Example: width 400, no padding and a row width of 210 give left = 95, which
                    // leaves equal space on each side.
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 2: // 右对齐
                    left = width - getPaddingRight() - lineWidth;
                    break;
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int cl = left + lp.leftMargin;
                int cr = cl + child.getMeasuredWidth();
                // Children sit on the row's bottom: with lineHeight 50, child height 30 and no
                // margins, the child spans from top + 20 to top + 50.
                int ct = top + lineHeight - lp.bottomMargin - child.getMeasuredHeight();
                int cb = top + lineHeight - lp.bottomMargin;
                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + columnSpacing;
            }
            top += lineHeight + lineSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts at one row and adds one for each break; it is reset to 0 below when there are no
        // children.
        lineCount = 1;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int totalWidth = 0;
        int totalHeight = 0;
        int cCount = getChildCount();
        if (cCount == 0) { // 没有子View
            lineCount = 0;
        }

        int lineWidth = 0;
        int lineHeight = 0;

        int currentLineNum = 1;
        boolean isFirstIdx = true;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child must close out the open row here, because the final step in
                // the visible-child path below would never run.
                if (i == cCount - 1) {
                    totalWidth = Math.max(lineWidth, totalWidth);
                    totalHeight += lineHeight;
                }
                continue;
            }

            // Children are measured against this view's own specs; their margins are added
            // afterwards into cWidth and cHeight.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            boolean isNewLine = maxColumns > 0 && i > 0 && i % maxColumns == 0;
            if (isNewLine
                    || (maxColumns <= 0 && (lineWidth + cWidth + (isFirstIdx ? 0 : columnSpacing) > widthSize - getPaddingLeft() - getPaddingRight()))) { // 是否需要换行
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += lineHeight;
                // cWidth already includes the margins, so the new row starts with the child's full
                // width and no spacing.
                lineWidth = cWidth; // 重新开启新行，开始记录
                // Stopping here skips both the spacing and the new row's height, so the total ends
                // with the row just closed and has no trailing spacing.
                if (currentLineNum >= maxLines) {
                    // 超过最大行数，不再测量后续子View
                    break;
                } else {
                    totalHeight += lineSpacing;
                    lineHeight = cHeight;
                }
                currentLineNum++;
                lineCount++;
            } else { // 否则累加值lineWidth,lineHeight取最大高度
                lineHeight = Math.max(lineHeight, cHeight);
                lineWidth += cWidth + (isFirstIdx ? 0 : columnSpacing);
            }
            isFirstIdx = false;

            if (i == cCount - 1) {
                totalWidth = Math.max(lineWidth, totalWidth);
                totalHeight += lineHeight;
            }
        }
        // Only an EXACTLY spec is taken as given; any other mode reports the content total plus
        // padding.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize :
                totalWidth + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY) ? heightSize :
                        totalHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Does not request a layout, so the new alignment shows at the next layout pass.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMaxLines(int maxLines) {
        // Negative values clamp to 0; the view is then remeasured and redrawn.
        this.maxLines = Math.max(0, maxLines);
        requestLayout();
        invalidate();
    }

}
