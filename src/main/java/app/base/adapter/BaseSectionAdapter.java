package app.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.allfuture.common.adapter.entity.SectionItem;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * A list of SectionItem rows (missing from the first commit; CityNameAdapter extends it): a header
 * row (headerResId) shows the section's text, any other row is bound by the subclass's convert.
 */
public abstract class BaseSectionAdapter extends BaseQuickAdapter<Object, BaseViewHolder2> {
    public static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionAdapter(int layoutResId, int headerResId, List data) {
        super(layoutResId, data);
        this.mSectionHeadResId = headerResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof SectionItem && ((SectionItem<?>) item).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected BaseViewHolder2 onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            SectionItem<?> section = (SectionItem<?>) getItem(position - getHeaderLayoutCount());
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(section.header);
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
