package com.bratelor.dls.marble.baseui.view.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.flow.layout.TagAdapter;
import ui.flow.layout.FlowLayout;

/**
 * Flow layout whose tags come from a TagAdapter. The adapter's checked positions are drawn
 * selected; a tap on a tag goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    public OnTagClickListener onTagClickListener;
    public final List<View> mLabels = new ArrayList<>();
    public final Set<Integer> selectedViews = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        selectedViews.clear();
        mLabels.clear();
        drawTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void drawTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        Set<Integer> checked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            boolean selected = checked.contains(i) || adapter.alwaysSelected(i, adapter.getItem(i));
            tag.setSelected(selected);
            if (selected) {
                selectedViews.add(i);
            }
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            mLabels.add(tag);
            addView(tag);
        }
    }
}
