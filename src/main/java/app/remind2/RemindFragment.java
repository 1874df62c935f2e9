package app.remind2;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import allfuture.profile.dialog.DateTimePickerDialog;
import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PageQuery;
import app.common.adapter.callback.SwipeItemCallback;
import app.future.view.LottieScaleHeader;
import app.remind.calendar.CalendarDeniedFunction;
import app.remind.calendar.CalendarRationaleFunction;
import app.remind.calendar.CalendarRemindFragment;
import app.remind.calendar.ClearAndNotifyAction;
import app.remind.calendar.NeverAskAgainFunction;
import app.remind.list.RemindCategoryAdapter;
import app.remind.list.SwipeRemindAdapter;
import app.util.ResourceUtils;
import kotlin.Unit;
import permissions.dispatcher.ktx.FragmentExtensionsKt;

/**
 * The Remind tab (tab 2 of the main tabs): my reminders, newest list from the server each time
 * the tab shows. A row slides left to edit its time or delete it; a tap opens a custom reminder's
 * detail or the reminder's link. Edit mode (the top bar's right text) shows check boxes, the
 * categories of the listed reminders (a tap checks that category's reminders), select all and
 * delete; the add button opens the new-reminder page.
 */
public final class RemindFragment extends CalendarRemindFragment {

    public SwipeRemindAdapter adapter;
    public RemindCategoryAdapter categoryAdapter;
    public boolean isEditMode;
    public boolean isAllChecked;
    /** The reminders of the pages of the reload running that are in so far. */
    private final List<CalendarRemind> loaded = new ArrayList<>();
    /** The page the latest reload waits for (0: none); any other page answers an older reload. */
    private int awaited;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_remind;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        TopbarLayout topbar = view.findViewById(R.id.topbar);
        topbar.setRightText(ResourceUtils.getString(R.string.edit));
        topbar.setOnTopbarClickListener(new TitleBarClickListener(this));

        adapter = new SwipeRemindAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new RemindItemClickListener(this));
        adapter.setOnItemChildClickListener(new RemindChildClickListener(this));
        adapter.setUpFetchListener(new UpFetchListener(this));
        RecyclerView list = view.findViewById(R.id.rv_remind);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        new ItemTouchHelper(new SwipeItemCallback<>(adapter)).attachToRecyclerView(list);
        SmartRefreshLayout refresh = view.findViewById(R.id.refresh_layout);
        // a header of its own, as the layout has none: without one a refresh never finishes
        refresh.setRefreshHeader(new LottieScaleHeader(requireContext()));
        refresh.setOnRefreshListener(new RemindLoadCallback(this));

        categoryAdapter = new RemindCategoryAdapter(0, new ArrayList<>(), 1);
        categoryAdapter.setOnItemClickListener(new CategoryItemClickListener(this));
        RecyclerView categories = view.findViewById(R.id.rv_category);
        categories.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        categories.setAdapter(categoryAdapter);

        view.findViewById(R.id.check_all).setOnClickListener(v -> {
            isAllChecked = !isAllChecked;
            for (CalendarRemind remind : adapter.getData()) {
                remind.setChecked(isAllChecked);
            }
            adapter.notifyDataSetChanged();
            updateCheckAllIcon(this);
        });
        view.findViewById(R.id.delete_checked).setOnClickListener(v -> {
            List<CalendarRemind> checked = new ArrayList<>();
            for (CalendarRemind remind : adapter.getData()) {
                if (remind.isChecked()) {
                    checked.add(remind);
                }
            }
            if (!checked.isEmpty()) {
                saveReminds(checked);
                adapter.getData().removeAll(checked);
                adapter.notifyDataSetChanged();
                showCategories(this);
            }
        });
        view.findViewById(R.id.btn_add).setOnClickListener(v -> _mActivity.start(new CreateRemindFragment()));

        getRemindViewModel().activeRemindList.observe(getViewLifecycleOwner(), this::showReminds);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshRemindData(this, false);
    }

    private void showReminds(PageData<CalendarRemind> page) {
        // a reload's pages gather here: the next is asked for until the last is in (a page the latest
        // reload does not wait for answers an older one, and is left out)
        if (page != null && page.page != awaited) {
            return;
        }
        if (page == null || page.page <= 1) {
            loaded.clear();
        }
        if (page != null && page.list != null) {
            loaded.addAll(page.list);
        }
        if (page != null && page.page < page.totalPages) {
            awaited = page.page + 1;
            getRemindViewModel().requestRemind(new PageQuery.PageQueryBuilder().setPage(page.page + 1).build());
            return;
        }
        // the reload this page answers is over, and the whole list is in: no up-fetch until the next pull
        awaited = 0;
        adapter.setUpFetching(false);
        adapter.setUpFetchEnable(false);
        List<CalendarRemind> reminds = new ArrayList<>(loaded);
        // the system calendar follows the list: the app's events cleared, one added for each reminder
        // (the list itself is shown below, with calendar access or without)
        FragmentExtensionsKt.constructPermissionsRequest(this,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new CalendarRationaleFunction(this), new CalendarDeniedFunction(this), new NeverAskAgainFunction(this),
                new ClearAndNotifyAction(this, reminds, listed -> Unit.INSTANCE)).launch();
        adapter.setNewData(reminds);
        adapter.sortData();
        adapter.notifyDataSetChanged();
        showCategories(this);
    }

    /** Asks for the first page of my reminders (history: the ended ones). */
    public static void refreshRemindData(RemindFragment fragment, boolean history) {
        PageQuery query = new PageQuery.PageQueryBuilder().setHistory(history).build();
        // marked running until its last page comes in, so the rows bound meanwhile ask for no other
        fragment.adapter.setUpFetching(true);
        fragment.awaited = query.page;
        fragment.getRemindViewModel().requestRemind(query);
    }

    public static SwipeRemindAdapter getAdapter(RemindFragment fragment) {
        return fragment.adapter;
    }

    public static void updateCheckAllIcon(RemindFragment fragment) {
        ImageView icon = fragment.requireView().findViewById(R.id.iv_check_all);
        icon.setImageResource(fragment.isAllChecked ? R.drawable.all_future_remind_icon_checked : R.drawable.all_future_remind_icon_unchecked);
    }

    /** Opens the time picker for a reminder; its new time is saved by RemindTimeEditCallback. */
    public static void onEditItem(RemindFragment fragment, CalendarRemind bean, int position) {
        fragment.adapter.closeOpenedItem();
        DateTimePickerDialog picker = DateTimePickerDialog.Factory.newInstance$default(DateTimePickerDialog.Companion, null, null, 1);
        picker.callback = new RemindTimeEditCallback(fragment, bean, position);
        picker.show(fragment.getParentFragmentManager(), "remindTimeEdit");
    }

    public static void removeRemindItem(RemindFragment fragment, CalendarRemind bean, int position) {
        fragment.adapter.closeOpenedItem();
        if (position >= 0 && position < fragment.adapter.getData().size() && fragment.adapter.getData().get(position) == bean) {
            fragment.adapter.remove(position);
        } else {
            fragment.adapter.getData().remove(bean);
            fragment.adapter.notifyDataSetChanged();
        }
        showCategories(fragment);
    }

    /** Cancels the reminders on the server (the whole series or this one) and takes them off the system calendar. */
    public void cancelReminds(List<CalendarRemind> beans, boolean series) {
        removeReminds(beans, series);
        for (CalendarRemind bean : beans) {
            removeEventRemind(bean);
        }
    }

    public void switchEditMode(boolean editMode) {
        isEditMode = editMode;
        adapter.checkMode = editMode;
        if (!editMode) {
            isAllChecked = false;
            for (CalendarRemind remind : adapter.getData()) {
                remind.setChecked(false);
            }
        }
        adapter.closeOpenedItem();
        adapter.swipeDisabled = editMode;
        adapter.notifyDataSetChanged();
        updateCheckAllIcon(this);
        ((TopbarLayout) requireView().findViewById(R.id.topbar))
                .setRightText(ResourceUtils.getString(editMode ? R.string.complete : R.string.edit));
        int visibility = editMode ? View.VISIBLE : View.GONE;
        requireView().findViewById(R.id.rv_category).setVisibility(visibility);
        requireView().findViewById(R.id.edit_bar).setVisibility(visibility);
        requireView().findViewById(R.id.btn_add).setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /** The categories of the listed reminders: custom ones by genre, card ones by tag, system ones together. */
    private static void showCategories(RemindFragment fragment) {
        Map<String, RemindItemInfo> categories = new LinkedHashMap<>();
        for (CalendarRemind remind : fragment.adapter.getData()) {
            if (remind.isFromSystem()) {
                String system = ResourceUtils.getString(R.string.system_calendar);
                categories.put("value:" + system, new RemindItemInfo(null, null, system, categories.size()));
            } else if ("CUSTOM".equals(remind.getRemindType()) && remind.getGenre() != null) {
                categories.put("key:" + remind.getGenre(), new RemindItemInfo(null, remind.getGenre(), null, categories.size()));
            } else if (remind.getCommonTagName() != null) {
                categories.put("value:" + remind.getCommonTagName(), new RemindItemInfo(null, null, remind.getCommonTagName(), categories.size()));
            }
        }
        fragment.categoryAdapter.setNewData(new ArrayList<>(categories.values()));
    }
}
