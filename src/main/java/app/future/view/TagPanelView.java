/*
 * A vertical panel that inflates its content and shows tags in a four-column grid, with the tag at
 * curIndex coloured differently. Taps on the panel itself report onCancel, taps on the top area
 * are consumed without effect, and taps on a tag report its position through
 * TagPanelListener.onItemClick. The host decides the selection and pushes it back with
 * setCurIndex.
 */
package app.future.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;

import java.util.List;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ResourceUtils;

public class TagPanelView extends LinearLayout {
    public TagPanelListener listener;
    public List<Tag> tags;
    public LinearLayout layoutBg;
    public LinearLayout layoutContent;
    public TagAdapter adapter;
    /**
     * Defaults to 0, so the first tag is highlighted until setCurIndex is called.
     */
    public int curIndex = 0;

    public LinearLayout getLayoutBg() {
        return layoutBg;
    }

    public LinearLayout getLayoutContent() {
        return layoutContent;
    }

    /**
     * Rebinds every row so both the old and new highlight recolour. No range check: an index
     * outside the list highlights no tag.
     */
    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        adapter.notifyDataSetChanged();
    }

    public TagPanelView(Context context, List<Tag> tags, TagPanelListener listener) {
        super(context);
        this.tags = tags;
        this.listener = listener;
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this panel, so view and the listener set on it
        // below refer to the panel itself.
        View view = LayoutInflater.from(context).inflate(R.layout.all_future_all_tag_content, this, true);
        layoutBg = view.findViewById(R.id.layout_background);
        layoutContent = view.findViewById(R.id.layout_content);
        FrameLayout layoutEmpty = view.findViewById(R.id.top);
        layoutEmpty.setOnClickListener(new TagPanelEmptyClickListener(this));
        view.setOnClickListener(new TagPanelCancelListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // 12 dp with includeEdge false: columns have no outer side margin and the first row has no
        // top gap.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(12F), false));
        adapter = new TagAdapter(tags);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TagItemClickListener(this));
    }

    /**
     * A non-static inner class, so convert can read the panel's curIndex.
     */
    public class TagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder2> {

        public TagAdapter(List<Tag> data) {
            super(R.layout.item_all_future_tag_list, data);
        }

        @Override
        public void convert(BaseViewHolder2 helper, Tag item) {
            helper.setText(R.id.category_name, item.getName());
            // The tag whose adapter position equals curIndex gets color_3975f6; every other tag
            // gets color_666666.
            helper.setTextColor(R.id.category_name, ResourceUtils.getColor2(helper.getAdapterPosition() == curIndex ? R.color.color_3975f6 : R.color.color_666666));
        }
    }

    public interface TagPanelListener {
        void onCancel();

        void onItemClick(int position);
    }
}
