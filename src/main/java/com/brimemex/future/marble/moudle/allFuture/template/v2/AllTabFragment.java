/*
 * Shows tags in a four-column grid, highlights the one at the passed index, and returns the tapped
 * tag to the fragment that opened it. newInstance packs the tags and index into arguments and
 * onCreate unpacks them. onViewCreated binds views before it builds the grid. A tap puts the tag
 * in a bundle, sets result code 1 and pops. The cancel icon only pops.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag;

import app.util.ResourceUtils;
import app.future.view.GridSpacingDecoration;
import app.ui.share.BaseFragment;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.io.Serializable;
import java.util.List;

public class AllTabFragment extends BaseFragment {


    @BindView(R.id.icon_cancel)
    public ImageView iconCancel;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    public List<TemplateTag> items;
    public int index;

    @Override
    public int getLayoutId() {
        return R.layout.all_future_all_category_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must come from newInstance. Without arguments, bundle is null and the next
        // call throws.
        Bundle bundle = getArguments();
        index = bundle.getInt("intent_param_1");
        // Unchecked cast of whatever newInstance stored under this key.
        items = (List<TemplateTag>) bundle.getSerializable("intent_param_2");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills iconCancel and rvData and wires the cancel click. It must come before initRV,
        // which dereferences rvData.
        ButterKnife.bind(this, view);
        initRV();
    }

    private void initRV() {
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Spacing is 12 dp, turned into whole pixels before it goes to the decoration.
        rvData.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(12.0F), false));
        CategoryAdapter adapter = new CategoryAdapter(items);
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击就回传当前的选中项
                Bundle bundle = new Bundle();
                // position is looked up in items, the same list given to the adapter.
                bundle.putSerializable("intent_param_1", items.get(position));
                // The result is set before pop, so it is in place when this fragment closes.
                setFragmentResult(1, bundle);
                pop();
            }
        });
    }


    @OnClick(R.id.icon_cancel)
    public void onViewClicked() {
        pop();
    }

    public static AllTabFragment newInstance(List<TemplateTag> items, int index) {
        AllTabFragment allTabFragment = new AllTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_param_1", index);
        // Casting to Serializable throws ClassCastException if the List implementation isn't
        // Serializable; an ArrayList passes.
        bundle.putSerializable("intent_param_2", (Serializable) items);
        allTabFragment.setArguments(bundle);
        return allTabFragment;
    }

    /**
     * An inner class, not static, so convert can read the fragment's index field.
     */
    public class CategoryAdapter extends BaseQuickAdapter<TemplateTag, BaseViewHolder2> {

        public CategoryAdapter(List<TemplateTag> data) {
            super(R.layout.item_all_future_category_list, data);
        }

        @Override
        public void convert(BaseViewHolder2 holder, TemplateTag item) {
            holder.setText(R.id.category_name, item.getName());
            // A row counts as selected when its adapter position equals index. For example, index
            // 2 selects the third tag. Each of the three values picks between the selected and
            // plain style, so a recycled row never keeps an old highlight.
            int color = ResourceUtils.getColor2(holder.getAdapterPosition() == index ? R.color.color_3975f6 : R.color.color_666666);
            int backgroundId = holder.getAdapterPosition() == index ? R.drawable.background_all_future_e8f8f5_4dp : R.drawable.background_all_future_time_select;
            Typeface typeface = Typeface.defaultFromStyle(holder.getAdapterPosition() == index ? Typeface.BOLD : Typeface.NORMAL);
            holder.setTextColor(R.id.category_name, color);
            holder.setTypeface(R.id.category_name, typeface);
            holder.itemView.setBackgroundResource(backgroundId);
        }
    }
}
