/*
 * Handles a tap on a whole remind row. While the adapter is in check mode, the tap toggles the
 * row's selection; otherwise it may open a detail page and may follow the remind's action link.
 */
package app.remind2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zalrotro.fragmentation.SupportActivity;

import app.allfuture.common.paging.CalendarRemind;
import app.common.adapter.BaseQuickAdapter;

public final class RemindItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RemindFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CalendarRemind bean = (CalendarRemind) RemindFragment.getAdapter(fragment).getData().get(position);
        // In check mode only the tapped row is redrawn, and no navigation happens.
        if (RemindFragment.getAdapter(fragment).checkMode) {
            Object remindBean = RemindFragment.getAdapter(fragment).getData().get(position);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(remindBean, "mAdapter.data[position]");
            boolean isChecked = !((CalendarRemind) remindBean).isChecked();
            Object o2 = RemindFragment.getAdapter(fragment).getData().get(position);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o2, "mAdapter.data[position]");
            ((CalendarRemind) o2).setChecked(isChecked);
            RemindFragment.getAdapter(fragment).notifyItemChanged(position);
            // Unchecking clears the fragment's all-checked flag and refreshes its icon; checking a
            // row never sets the flag back, even if every row is now checked.
            if (!isChecked) {
                fragment.isAllChecked = false;
                RemindFragment.updateCheckAllIcon(fragment);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bean, "bean");
            // Only CUSTOM and SYSTEM reminds open the detail page, which receives the remind
            // serialized under intent_param_1.
            if (kotlin.jvm.internal.Intrinsics.areEqual(bean.getRemindType(), "CUSTOM") || kotlin.jvm.internal.Intrinsics.areEqual(bean.getRemindType(), "SYSTEM")) {
                SupportActivity activity = fragment._mActivity;
                if (RemindDetailFragment.Companion == null) {
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bean, "remindBean");
                RemindDetailFragment detailFragment = new RemindDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_param_1", bean);
                detailFragment.setArguments(bundle);
                activity.start(detailFragment);
            }
            // This check is separate from the type check, so a CUSTOM remind with an action opens
            // its detail page and also hands the link to SchemeHandler.
            if (!TextUtils.isEmpty(bean.getAction())) {
                SchemeHandler.getInstance().handleLink(bean.getAction(), true,SchemeHandler.FROM_OTHERS);
            }
        }
    }

    public RemindItemClickListener(RemindFragment fragment) {
        this.fragment = fragment;
    }
}
