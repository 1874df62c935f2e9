/*
 * Dialog listing reminder time options as a two-column grid of toggles and returning the chosen
 * codes through a RemindListener. The factory copies a TimeConfig, built from an activity's
 * TimeInfo, into the arguments bundle; onCreate reads it back into fields; loadOptions builds the
 * option list from those fields, marks preselected codes and wires the grid and buttons. The two
 * bundle steps must use the same keys, and callback must be set by the caller for confirm to do
 * anything.
 */
package app.remind2;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import allfuture.profile.dialog.BaseDialogFragment;

import app.common.adapter.BaseQuickAdapter;
import app.allfuture.common.paging.TimeInfo;
import app.future.view.GridSpacingDecoration;
import app.remind.RemindAlert;
import app.remind.RemindSetting;
import app.remind.list.RemindAlertAdapter;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 提醒时间选择弹窗
 */
public final class RemindTimeDialog
    extends BaseDialogFragment
{
    public static final RemindTimeDialogFactory Companion = new RemindTimeDialogFactory(null);

    public SparseArray viewCache;

    /**
     * -1 marks an unset time; the values are replaced from the arguments in onCreate.
     */
    public long startTimeMillis = -1L;
    public long endTimeMillis = -1L;
    /**
     * Holds TimeConfig.accuracy: 1 when the activity's time is precise to the minute, which
     * selects buildTimeRanges, while anything else selects buildNotifyTimeRanges.
     */
    public int mode;

    public boolean isRange;
    /**
     * Codes of options to show as enabled; null means none are preselected.
     */
    public ArrayList<Integer> selectedIds;

    public List<? extends RemindSetting> options;

    public RemindAlertAdapter remindTimeAdapter;

    public RemindListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults, so mode stays 0 and the notify ranges
        // are built.
        if (arguments != null) {
            this.startTimeMillis = arguments.getLong("intent_param_1");
            this.mode = arguments.getInt("intent_param_2");
            this.isRange = arguments.getBoolean("intent_param_3");
            this.selectedIds = arguments.getIntegerArrayList("intent_param_4");
            this.endTimeMillis = arguments.getLong("intent_param_5");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) this.viewCache.clear();
    }

    @Override
    public void loadOptions() {
        List<RemindSetting> options;
        if (this.mode == 1) {
            options = AppUtils2.buildTimeRanges(this.startTimeMillis, this.endTimeMillis, this.isRange);
        } else {
            options = AppUtils2.buildNotifyTimeRanges(this.startTimeMillis, this.endTimeMillis, this.isRange);
        }
        this.options = options;
        // Preselection only turns options on; an option whose code is absent keeps whatever
        // enabled state the builder gave it. Example: selectedIds [2, 5] enables the options coded
        // 2 and 5.
        for (RemindSetting wrapper : options) {
            if (this.selectedIds != null) {
                RemindAlert remindAlert = wrapper.remindAlert;
                if (this.selectedIds.contains(remindAlert.code)) {
                    wrapper.enabled = true;
                }
            }
        }
        this.remindTimeAdapter = new RemindAlertAdapter(R.layout.item_all_future_remind_time_select, this.options);
        this.remindTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemindSetting data = (RemindSetting) RemindTimeDialog.this.getRemindTimeAdapter().getData().get(position);
                // Each tap flips the item's enabled flag, tells the listener through onConfirm,
                // then redraws only that cell.
                data.enabled = !((RemindSetting) RemindTimeDialog.this.getRemindTimeAdapter().getData().get(position)).enabled;
                RemindListener listener = RemindTimeDialog.this.callback;
                if (listener != null) {
                    listener.onConfirm();
                }

                RemindTimeDialog.this.getRemindTimeAdapter().notifyItemChanged(position);
            }
        });
        RecyclerView items = (RecyclerView)this._$_findCachedViewById(R.id.rv_options);
        // Two columns, with a 12 dp spacing decoration inserted at index 0 below.
        items.setLayoutManager(new GridLayoutManager((Context)this.getContext(), 2));
        items = (RecyclerView)this._$_findCachedViewById(R.id.rv_options);
        items.setAdapter((RecyclerView.Adapter)this.remindTimeAdapter);
        ((RecyclerView)this._$_findCachedViewById(R.id.rv_options)).addItemDecoration((RecyclerView.ItemDecoration)(new GridSpacingDecoration(ResourceUtils.dpToPxInt(12.0F))), 0);
        ((TextView)this._$_findCachedViewById(R.id.cancel)).setOnClickListener(new ButtonClickListener(0, this));
        ((TextView)this._$_findCachedViewById(R.id.confirm)).setOnClickListener(new ButtonClickListener(1, this));
    }

    public final RemindAlertAdapter getRemindTimeAdapter() {
        return this.remindTimeAdapter;
    }

    /**
     * 参数配置
     */
    public static final class TimeConfig {
        public long startTimeMillis;
        public long endTimeMillis;
        public int accuracy;
        public boolean isRange;
        public ArrayList<Integer> selectedIds;

        /**
         * The TimeInfo must be non-null since every field is read from it; the -1 and false
         * defaults set first are always overwritten.
         */
        public TimeConfig(TimeInfo activityTimeInfo, ArrayList<Integer> selected) {
            startTimeMillis = -1L;
            endTimeMillis = -1L;
            accuracy = 0;
            this.isRange = false;

            this.selectedIds = selected;
            this.startTimeMillis = activityTimeInfo.getStartTimeMillis();
            this.endTimeMillis = activityTimeInfo.getEndTimeMillis();
            this.accuracy = (activityTimeInfo.isAccuracy("MINUTE") ? 1 : 0);
            // A range means the start and end differ; Objects.equals treats two nulls as equal,
            // giving false.
            this.isRange = !Objects.equals(activityTimeInfo.getStartTime(), activityTimeInfo.getEndTime());
        }
    }

    /**
     * {@link RemindTimeDialog} 工厂
     */

    public static final class RemindTimeDialogFactory {

        /**
         * The marker argument is unused; Companion passes null.
         */
        public RemindTimeDialogFactory(DefaultConstructorMarker marker) {
        }

        /**
         *
         * @param config 配置
         * @return RemindTimeDialog
         */
        public final RemindTimeDialog create(TimeConfig config) {
            RemindTimeDialog dialog = new RemindTimeDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("intent_param_1", config.startTimeMillis);
            bundle.putInt("intent_param_2", config.accuracy);
            bundle.putBoolean("intent_param_3", config.isRange);
            // A null list is allowed and reaches onCreate as a null selectedIds.
            bundle.putIntegerArrayList("intent_param_4", config.selectedIds);
            bundle.putLong("intent_param_5", config.endTimeMillis);
            dialog.setArguments(bundle);
            return dialog;
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View view = (View)this.viewCache.get(id);
        // Lookups go through the dialog's root view, so calls made before it exists return null
        // without caching.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_all_future_remind_time_select;
    }
}
