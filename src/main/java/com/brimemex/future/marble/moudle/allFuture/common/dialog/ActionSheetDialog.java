/*
 * Shows a list of text options split into groups and reports which option was tapped as a group
 * index plus an index inside that group. newInstance packs the groups into the fragment arguments,
 * onCreate reads them back, and initViews hands them to ActionAdapter, which flattens them into
 * one list and records where each group ends. Both the click lookup and the divider decoration use
 * these end positions: a thin line separates options of one group, and a thicker band follows a
 * group's last option. A tap notifies the listener, if one is set, and then dismisses the dialog.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;
import allfuture.profile.dialog.PickerBaseFragment;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import butterknife.BindView;

import com.gartanex.future.marble.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends PickerBaseFragment {

    /**
     * Filled from the arguments in onCreate; each inner list is one group, in display order.
     */
    public List<List<ActionOption>> groups;

    public OnActionListener actionListener;

    @BindView(R.id.actions)
    public RecyclerView actions;

    /**
     * Each argument becomes one group: a List is taken as a whole group, a single ActionOption
     * becomes a one-item group, and any other type throws UnsupportedOperationException. For
     * example newInstance(a, Arrays.asList(b, c)) yields [[a], [b, c]].
     */
    public static ActionSheetDialog newInstance(Object... actions) {
        List<List<ActionOption>> groups = new ArrayList<>();

        for (Object action : actions) {
            if (action instanceof List<?>) {
                groups.add((List<ActionOption>) action);
            } else if (action instanceof ActionOption){
                List<ActionOption> group = new ArrayList<>();
                group.add((ActionOption) action);
                groups.add(group);
            } else {
                throw new UnsupportedOperationException();
            }
        }

        ActionSheetDialog fragment = new ActionSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("groups", (Serializable) groups);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Read back from the arguments set by newInstance, so the groups come back when the
        // fragment is recreated.
        this.groups = (List<List<ActionOption>>) bundle.getSerializable("groups");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_all_future_action_sheet;
    }

    @Override
    public void initViews() {
        actions.setLayoutManager(new LinearLayoutManager(getContext()));

        ActionAdapter adapter = new ActionAdapter(this.groups);

        // The decoration reads this adapter's groupEnds, so it is taken from the adapter rather
        // than built on its own.
        actions.addItemDecoration(adapter.dividerDecoration);

        actions.setAdapter(adapter);
    }

    /**
     * Shows every option as one flat row list; the group structure survives only as the end
     * positions in groupEnds.
     */
    public class ActionAdapter extends BaseQuickAdapter<ActionOption, BaseViewHolder2> {

        // group index -> adapter position of the group's last option
        public SparseIntArray groupEnds = new SparseIntArray();

        public GroupDividerDecoration dividerDecoration = new GroupDividerDecoration(
                ResourceUtils.dpToPxInt(1),
                ResourceUtils.dpToPxInt(5),
                ResourceUtils.getColor2(R.color.color_EDEDED));

        public List<ActionOption> allOptions = new ArrayList<>();

        public ActionAdapter(List<List<ActionOption>> options) {
            super(R.layout.item_all_future_action_sheet);

            // For groups [[a], [b, c]] this gives allOptions [a, b, c] and groupEnds {0: 0, 1: 2}.
            // An empty group repeats the previous end, or records -1 when it comes first, so ends
            // never decrease.
            for (int i = 0; i < options.size(); i++) {
                List<ActionOption> option = options.get(i);

                allOptions.addAll(option);

                groupEnds.put(i, allOptions.size() - 1);
            }
            setNewData(allOptions);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Walks the groups in order and stops at the first whose end reaches the
                    // tapped position. Tapping position 2 with ends {0: 0, 1: 2}: group 0 ends at
                    // 0, so groupStart becomes 1; group 1 ends at 2, giving group 1, option 2 - 1
                    // = 1. If no group matches, both indexes stay 0.
                    int groupStart = 0;
                    int[] groupOptionIndex = new int[2];
                    for (int i = 0; i < groupEnds.size(); i++) {
                        int groupEnd = groupEnds.get(i);

                        if (groupEnd >= position) {
                            groupOptionIndex[0] = i;
                            groupOptionIndex[1] = position - groupStart;
                            break;
                        }
                        groupStart = groupEnd + 1;
                    }
                    if (actionListener != null) {
                        actionListener.onAction(groupOptionIndex[0], groupOptionIndex[1]);
                    }
                    // The listener runs before the dismissal, within the same click.
                    dismiss();
                }
            });



        }

        @Override
        public void convert(BaseViewHolder2 helper, ActionOption item) {
            helper.setText(R.id.action, item.getOption());
        }

        /**
         * itemHeight is the 1dp line between options of one group and groupHeight the 5dp band
         * after a group's last option, both painted in the same color.
         */
        public class GroupDividerDecoration extends RecyclerView.ItemDecoration {
            public int itemHeight;
            public int groupHeight;
            /**
             * Scratch value, rewritten for every child in onDrawOver.
             */
            public int offset;

            public Paint paint = new Paint();

            public GroupDividerDecoration(int itemHeight, int groupHeight, int color) {
                this.itemHeight = itemHeight;
                this.groupHeight = groupHeight;
                paint.setColor(color);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);

                // The gap above an option matches the band drawn below the option before it.
                if (index != 0) {
                    // Position 0 gets no top gap. With ends {0: 0, 1: 2}, position 1 follows the
                    // end of group 0 and gets groupHeight, while position 2 gets itemHeight.
                    boolean prevIsGroupEnd = groupEnds.indexOfValue(index - 1) >= 0;
                    outRect.set(0, prevIsGroupEnd ? groupHeight : itemHeight, 0, 0);
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int count = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                for (int i = 0; i < count; i++) {
                    View view = parent.getChildAt(i);
                    int index = parent.getChildAdapterPosition(view);

                    boolean isGroupEnd = false;
                    // Only visible children are drawn, each followed by a band starting at its
                    // bottom edge whose height matches the gap getItemOffsets reserves above the
                    // next option.
                    for (int j = 0; j < groupEnds.size(); j++) {
                        int end = groupEnds.get(j);
                        if (end == index) {
                            isGroupEnd = true;
                            break;
                        }
                    }

                    if (!isGroupEnd) {
                        offset = itemHeight;
                    } else {
                        offset = groupHeight;
                    }

                    c.drawRect(left,
                            view.getBottom(),
                            right,
                            view.getBottom() + offset,
                            paint);
                }
            }
        }
    }

    public interface OnActionListener {

        /**
         * group is the index of the tapped option's group and opt its index within that group,
         * both counted from zero.
         */
        void onAction(int group, int opt);
    }

    /**
     * Serializable so the groups can be stored in the fragment arguments.
     */
    public interface ActionOption extends Serializable {

        String getOption();
    }
}
