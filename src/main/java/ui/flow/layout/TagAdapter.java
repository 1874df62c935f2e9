/*
 * Supplies tag data and views to a tag flow layout and holds the set of checked positions.
 * setSelectedList replaces that set and calls notifyDataChanged. When a listener is registered,
 * notifyDataChanged treats it as the TagFlowLayout itself, clears its mLabels and redraws through
 * drawTags.
 */
package ui.flow.layout;

import android.view.View;

import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public List<T> mTagDatas;
    public OnDataChangedListener mOnDataChangedListener;
    public HashSet<Integer> mCheckedPosList = new HashSet<Integer>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into an ArrayList, so the list can grow or shrink independently of
        // the array.
        mTagDatas = new ArrayList<T>(Arrays.asList(datas));
    }

    public interface OnDataChangedListener<T> {
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public HashSet<Integer> getPreCheckedList() {
        // Returns the live set, so a caller that changes it alters the selection without
        // triggering a redraw.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            TagFlowLayout layout = (TagFlowLayout) mOnDataChangedListener;
            layout.mLabels.clear();
            layout.drawTags();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... poses) {
        HashSet<Integer> set = new HashSet<Integer>();
        // Duplicate positions collapse into one entry in the set.
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Collection<Integer> poses) {
        mCheckedPosList.clear();
        if (poses != null) {
            mCheckedPosList.addAll(poses);
        }
        notifyDataChanged();
    }

    public boolean alwaysSelected(int position, T t) {
        return false;
    }

    public T getItem(int position) {
        // An out-of-range position throws from List.get.
        return mTagDatas.get(position);
    }
}
