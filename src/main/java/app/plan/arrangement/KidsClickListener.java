/*
 * Handles a tap on a kids option: PlanFragment.selectKids records the position and the saved
 * interest selection is reset to an empty JSON array. If the host has no interest items loaded,
 * hobby options are requested from the view model with the user's gender and first identity.
 */
package app.plan.arrangement;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import java.util.List;

import app.allfuture.plan.viewmodel.PlanViewModel;
import app.plan.hobby.model.OptionWrapper;
import app.common.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.util6.CommonUtils;

public final class KidsClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlanFragment host;

    public KidsClickListener(PlanFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PlanFragment.selectKids(host, position);
        CommonUtils.putPrefString("plan_sp_file", "key_interest", "[]");

        List<OptionWrapper> interestItems = host.interestItems;
        if (interestItems == null || interestItems.isEmpty()) {
            PlanViewModel viewModel = host.getViewModel();
            UserInfo userInfo = host.userInfo;
            // Throws NullPointerException if the host has no user info, before any load is
            // requested.
            Intrinsics.checkNotNullExpressionValue(userInfo, "userInfo");
            String gender = userInfo.getGender();
            String identity = host.userInfo.firstIdentity();
            viewModel.loadHobbyOption(gender, identity);
        }
    }
}
