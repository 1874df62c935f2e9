/*
 * Handles taps on the buttons inside a remind list row. Both edit buttons send the row's remind to
 * the fragment's edit handler. The delete button first reports an analytics event, then builds a
 * confirmation dialog whose labels and callbacks depend on whether the remind is part of a series.
 * The chosen callback asks the fragment to cancel the remind and then removes the row. The row
 * position received with the click is captured by the dialog callbacks and reused when they run.
 */
package app.remind2;

import android.os.Bundle;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import allfuture.profile.dialog.CommonDialogConfigurator;
import app.allfuture.common.paging.CalendarRemind;
import app.page.Analytics;
import app.page.JsonPair;
import app.common.adapter.BaseQuickAdapter;
import app.collection.CollectionUtils;
import app.util3.Utils;

import java.util.Map;

public final class RemindChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final RemindFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The remind is read from the adapter's data by position before the switch, so each
        // branch, including the later dialog callbacks, acts on this one object.
        CalendarRemind bean = (CalendarRemind) RemindFragment.getAdapter(this.fragment).getData().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        switch (view.getId()) {
            // Both edit button ids take the same path into the fragment's edit handler.
            case R.id.btn_edit:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                RemindFragment.onEditItem(fragment, bean, position);
                break;
            case R.id.btn_edit_edit:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                RemindFragment.onEditItem(fragment, bean, position);
                break;
            case R.id.btn_delete:
                // No extra parameters are attached, so the delete event is reported without a
                // parameter map.
                JsonPair[] params = new JsonPair[0];
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
                if ("remindpage".length() != 0) {
                    Analysis analysis = Utils.newAnalysis("remindpage", "remindthingclickdelete");
                    if (params.length != 0) {
                        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                        for (JsonPair pair : params) {
                            ((Map) paramMap).put(pair.key, pair.value);
                        }
                        analysis.setParam(paramMap);
                    }
                    Analytics.INSTANCE.report(analysis);
                }
                CommonDialogFragment remove_dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                // Series reminds offer two ways to remove the row; a non-series remind only offers
                // confirm or backing out.
                if (bean.isSeries()) {
                    String title = fragment.getString(R.string.all_future_cancel_series_remind);
                    String confirmText = fragment.getString(R.string.confirm);
                    String cancelText = fragment.getString(R.string.all_future_cancel_this_only);
                    // confirm cancels the whole series, cancel removes only this one
                    CommonDialogFragment.OnDialogClickListener listener = new CommonDialogFragment.OnDialogClickListener() {
                        @Override
                        public void onCancel() {
                            // Both series choices end the same way, by removing the row at the
                            // captured position; they differ only in the flag passed to
                            // cancelReminds, false here and true on confirm.
                            fragment.cancelReminds(CollectionUtils.listOf(bean), false);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                            RemindFragment.removeRemindItem(fragment, bean, position);
                        }

                        @Override
                        public void onConfirm() {
                            fragment.cancelReminds(CollectionUtils.listOf(bean), true);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                            RemindFragment.removeRemindItem(fragment, bean, position);
                        }

                        @Override
                        public void onDismiss() {
                            CommonDialogConfigurator.configure(this);
                        }
                    };
                    CommonDialogFragment build = new CommonDialogFragment();
                    // Dialog arguments: key 1 carries the title, key 2 is left null, key 3 the
                    // cancel label, key 4 the confirm label and key 5 is false; the non-series
                    // branch fills the same keys.
                    Bundle bundle = Utils.newBundle("intent_param_1", title, "intent_param_2", null);
                    bundle.putString("intent_param_3", cancelText);
                    bundle.putString("intent_param_4", confirmText);
                    bundle.putBoolean("intent_param_5", false);
                    build.setArguments(bundle);
                    // The listener goes on the dialog instance directly; the bundle carries only
                    // strings and the flag.
                    build.listener = listener;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "CommonDialogFragment.Com\u2026               }).build()");
                    remove_dialog = build;
                } else {
                    String title = fragment.getString(R.string.all_future_cancel_remind_title);
                    String confirmText = fragment.getString(R.string.confirm);
                    String cancelText = fragment.getString(R.string.cancel);
                    CommonDialogFragment.OnDialogClickListener listener = new CommonDialogFragment.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                            // Reminds flagged as from the system are not passed to cancelReminds,
                            // but their row is still removed from the list.
                            if (!bean.isFromSystem()) {
                                fragment.cancelReminds(CollectionUtils.listOf(bean), false);
                            }
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
                            RemindFragment.removeRemindItem(fragment, bean, position);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDismiss() {
                            CommonDialogConfigurator.configure(this);
                        }
                    };
                    CommonDialogFragment build = new CommonDialogFragment();
                    Bundle bundle = Utils.newBundle("intent_param_1", title, "intent_param_2", null);
                    bundle.putString("intent_param_3", cancelText);
                    bundle.putString("intent_param_4", confirmText);
                    bundle.putBoolean("intent_param_5", false);
                    build.setArguments(bundle);
                    build.listener = listener;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "CommonDialogFragment.Com\u2026               }).build()");
                    remove_dialog = build;
                }
                // Whichever dialog was built is shown through the parent fragment manager under
                // the tag remove_dialog.
                remove_dialog.showDialog(fragment.getParentFragmentManager(), "remove_dialog");
                break;
            // Clicks on any other child view are ignored.
            default:
                break;
        }
    }

    /**
     * Keeps the fragment whose adapter, strings and fragment manager every branch uses.
     */
    public RemindChildClickListener(RemindFragment fragment) {
        this.fragment = fragment;
    }
}
