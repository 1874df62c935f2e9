/*
 * Lists report types as selectable labels. The row at selectedPosition gets the highlight
 * background with white text, and every other row gets the rounded-corner background and the other
 * text colour.
 */
package app.report;

import com.gartanex.future.marble.R;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.report.type.ReportType;
import app.util.ResourceUtils;

import java.util.List;

public final class ReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder2> {
    /**
     * -1 until a type is chosen, so no bound row is highlighted at first; because the colours are
     * set only in convert, changing this has no visible effect until the affected rows are bound
     * again.
     */
    public int selectedPosition;

    public ReportTypeAdapter(List<ReportType> reportTypeList) {
        super(R.layout.item_report_type, reportTypeList);
        selectedPosition = -1;
    }

    @Override
    public void convert(BaseViewHolder2 holder, ReportType item) {
        holder.setText(R.id.tv_report_type, item != null ? item.getReportTypeString() : null);

        if (holder.getBindingAdapterPosition() == selectedPosition) {
            holder.setBackgroundRes(R.id.tv_report_type, R.drawable.all_future_bg_3975f6);
            holder.setTextColor(R.id.tv_report_type, ResourceUtils.getColor2(R.color.white));
        } else {
            holder.setBackgroundRes(R.id.tv_report_type, R.drawable.background_roundcorners_ccc);
            holder.setTextColor(R.id.tv_report_type, ResourceUtils.getColor2(R.color.color_666666));
        }
    }
}
