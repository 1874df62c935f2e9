// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: a ViewPager of
// pages bound by the given holders, with page clicks, auto play and a slider indicator; with
// setCanLoop(true), the default, the pages repeat both ways, so a swipe past the last page shows the first.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.provider.RoundViewOutlineProvider;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final IndicatorView defaultIndicator;
    private IndicatorView indicatorView;
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private boolean canLoop = true;
    private int interval = 3000;
    private int scrollDuration;
    private int pageStyle;
    private int indicatorStyle;
    private int indicatorSlideMode;
    private int indicatorGravity = 0;
    private static final int LOOP_ROUNDS = 1000;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount(), true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        defaultIndicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(defaultIndicator, lp);
        indicatorView = defaultIndicator;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentPosition(position % data.size());
            }
        });
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (onPageChangeListener != null) viewPager.removeOnPageChangeListener(onPageChangeListener);
        this.onPageChangeListener = listener;
        if (listener != null) viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Kept for callers; the pager scrolls at ViewPager's own speed. */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        viewPager.setPadding(revealWidth, 0, revealWidth, 0);
        viewPager.setClipToPadding(revealWidth == 0);
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        viewPager.setOutlineProvider(new RoundViewOutlineProvider(radius));
        viewPager.setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IndicatorView view) {
        removeView(defaultIndicator);
        this.indicatorView = view;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int indicatorSlideMode) {
        this.indicatorSlideMode = indicatorSlideMode;
        return this;
    }

    /** 0 centre, 2 start, 4 end, as the callers pass them. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        LayoutParams lp = (LayoutParams) defaultIndicator.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_START);
        lp.removeRule(ALIGN_PARENT_END);
        lp.addRule(gravity == 2 ? ALIGN_PARENT_START : gravity == 4 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        lp.setMarginStart(lp.bottomMargin);
        lp.setMarginEnd(lp.bottomMargin);
        defaultIndicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        indicatorView.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicatorView.setSliderHeight(height);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorView.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public int getCurrentItem() {
        return data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    /** Binds the pages and starts auto play. */
    public void create(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pagerPosition) {
                int position = pagerPosition % data.size();
                VH holder = holderCreator.createViewHolder();
                View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(page, data.get(position), position, data.size());
                page.setOnClickListener(v -> {
                    if (onPageClickListener != null) onPageClickListener.onPageClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (viewPager.getAdapter().getCount() > data.size()) viewPager.setCurrentItem(data.size() * LOOP_ROUNDS / 2, false);
        indicatorView.setPageSize(data.size());
        indicatorView.setCurrentPosition(0);
        indicatorView.setVisibility(data.size() > 1 ? VISIBLE : GONE);
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if ((autoPlay || canLoop) && data.size() > 1) handler.postDelayed(playTask, interval);
    }

    public void stopLoop() {
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
