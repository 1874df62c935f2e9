package app.future.tuition.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * A base {@link AdapterView} which keeps the measure specs it was last measured with.
 */
public abstract class SwipeFlingBaseView extends AdapterView {

    /**
     * Both specs stay 0 until the first measure pass.
     */
    public int mWidthMeasureSpec;
    public int mHeightMeasureSpec;

    public SwipeFlingBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeFlingBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures this view and stores the given measure specs.
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored after super.onMeasure, so a subclass can measure its children with the same specs
        // outside onMeasure.
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
    }

    /**
     * Selection is not supported by this view.
     * @param position
     * @throws UnsupportedOperationException always.
     */
    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * {@link #onMeasure(int, int)} must be called in order for this method to work properly.
     * @return the width measure spec of the last measure pass.
     */
    public int getWidthMeasureSpec() {
        return mWidthMeasureSpec;
    }

    /**
     * {@link #onMeasure(int, int)} must be called in order for this method to work properly.
     * @return the height measure spec of the last measure pass.
     */
    public int getHeightMeasureSpec() {
        return mHeightMeasureSpec;
    }
}
