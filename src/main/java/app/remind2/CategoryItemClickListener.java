/*
 * Records an analytics event when a category in the reminder fragment's category list is tapped,
 * then marks as checked every reminder in the fragment's main list that belongs to that category.
 * A reminder matches when its tag name equals the category value, when it came from the system
 * calendar and the value is the system-calendar label, or when its genre equals the category key.
 * The list is redrawn once after all rows are updated.
 */
package app.remind2;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.CalendarRemind;
import app.page.Analytics;
import app.page.JsonPair;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.common.adapter.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RemindFragment owner;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        JsonPair[] params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if (!("remindpage".length() == 0)) {
            // The event is built from the fixed page and event names, and it is reported before
            // any reminder state changes.
            Analysis analysis = Utils.createAnalysis("remindpage", "editchoosecategory");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair jsonPair : params) {
                    ((Map) paramMap).put(jsonPair.key, jsonPair.value);
                }

                analysis.setParam(paramMap);
            }

            Analytics.reporter.report(analysis);
        }


        RemindFragment remindFragment = owner;
        BaseQuickAdapter categoryAdapter = remindFragment.categoryAdapter;
        // The category is read from categoryAdapter's data at the tapped position, so position
        // must index that list.
        RemindItemInfo remindItemInfo = (RemindItemInfo) categoryAdapter.getData().get(position);

        // This loop only sets reminders to checked and never clears them, so rows checked by an
        // earlier tap stay checked.
        for (CalendarRemind remindBean : RemindFragment.getAdapter(remindFragment).getData()) {
            String value = remindItemInfo.value;
            if (value != null) {
                Intrinsics.checkNotNullExpressionValue(remindBean, "remindBean");
                if (Intrinsics.areEqual(remindBean.getCommonTagName(), value)) {
                    remindBean.setChecked(true);
                } else if (remindBean.isFromSystem() && Intrinsics.areEqual(value, ResourceUtils.getString(R.string.system_calendar))) {
                    remindBean.setChecked(true);
                }
            }
            if (remindItemInfo.key != null) {
                Intrinsics.checkNotNullExpressionValue(remindBean, "remindBean");
                // Runs separately from the value test, so a reminder can be checked by either its
                // tag or its genre.
                if (Intrinsics.areEqual(remindBean.getGenre(), remindItemInfo.key)) {
                    remindBean.setChecked(true);
                }
            }
        }
        // A single full refresh after the loop is enough, because the loop only changes each row's
        // checked flag.
        RemindFragment.getAdapter(remindFragment).notifyDataSetChanged();

    }
    public CategoryItemClickListener(RemindFragment remindFragment) {
        this.owner = remindFragment;
    }
}
