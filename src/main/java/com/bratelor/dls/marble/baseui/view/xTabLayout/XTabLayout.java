package com.bratelor.dls.marble.baseui.view.xTabLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable row of tabs. A tab shows its text, or its custom view when it has one; the selected
 * tab is bold and dark. Tapping a tab selects it; with a ViewPager set up, tabs follow the
 * adapter's page titles and tab and page selection follow each other.
 */
public class XTabLayout extends HorizontalScrollView {

    public interface BaseOnTabSelectedListener {
        void onTabSelected(TabItem tab);

        void onTabUnselected(TabItem tab);

        void onTabReselected(TabItem tab);
    }

    public interface TabSelectedListener extends BaseOnTabSelectedListener {
    }

    public interface OnTabClickListener {
        void onTabClick(int tabIndex);
    }

    public class TabItem {
        public CharSequence text;
        public View customView;
        public int position = -1;
        public TextView textView;
        public LinearLayout view;

        public TabItem setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public TabItem setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(layoutResId, view, false));
        }

        public TabItem setCustomView(View customView) {
            this.customView = customView;
            updateView();
            return this;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return selectedTab == this;
        }

        public void select() {
            selectTab(this, true);
        }

        public void updateView() {
            view.removeAllViews();
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                view.addView(customView);
            } else {
                textView.setText(text);
                textView.setTextColor(isSelected() ? Color.parseColor("#333333") : Color.parseColor("#999999"));
                textView.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                view.addView(textView);
            }
        }
    }

    public final LinearLayout strip;
    public final ArrayList<TabItem> tabs = new ArrayList<>();
    public final ArrayList<BaseOnTabSelectedListener> selectedListeners = new ArrayList<>();
    public TabItem selectedTab;
    public OnTabClickListener tabClickListener;
    public ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;
    public final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TabItem newTab() {
        TabItem tab = new TabItem();
        tab.view = new LinearLayout(getContext());
        tab.view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(padding, 0, padding, 0);
        tab.textView = new TextView(getContext());
        tab.textView.setTextSize(16);
        tab.view.setOnClickListener(v -> {
            if (tabClickListener != null) {
                tabClickListener.onTabClick(tab.position);
            }
            selectTab(tab, true);
        });
        return tab;
    }

    public void addTab(TabItem tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(TabItem tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        tab.updateView();
        if (setSelected) {
            selectTab(tab, true);
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    public TabItem getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void selectTabAt(int index) {
        TabItem tab = getTabAt(index);
        if (tab != null) {
            selectTab(tab, true);
        }
    }

    /** Selects the tab, tells the listeners and, when updatePager, moves the ViewPager to it. */
    public void selectTab(TabItem tab, boolean updatePager) {
        TabItem previous = selectedTab;
        if (previous == tab) {
            for (BaseOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.updateView();
            for (BaseOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        tab.updateView();
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        for (BaseOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(tab);
        }
        if (updatePager && viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void setTabClicklistener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /** Builds the tabs from the pager's titles now and whenever its adapter changes its data. */
    public void setupWithViewPager(ViewPager pager) {
        if (pager == viewPager) { // set up already: its adapter listener has taken a new adapter
            populateFromPager();
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(pagerObserver);
            }
        }
        this.viewPager = pager;
        pager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabItem tab = getTabAt(position);
                if (tab != null) {
                    selectTab(tab, false);
                }
            }
        });
        pager.addOnAdapterChangeListener(adapterChangeListener = (viewPager, oldAdapter, newAdapter) -> {
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(pagerObserver);
            }
            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(pagerObserver);
            }
            populateFromPager();
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(pagerObserver);
        }
        populateFromPager();
    }

    public void populateFromPager() {
        removeAllTabs();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TabItem tab = newTab();
            tab.text = adapter.getPageTitle(i);
            addTab(tab, false);
        }
        selectTabAt(viewPager.getCurrentItem());
    }
}
