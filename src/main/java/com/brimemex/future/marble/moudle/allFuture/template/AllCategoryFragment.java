/*
 * Shows the category tabs in a four-column grid and highlights the tab at the passed index.
 * Tapping a tab sends that item back as fragment result 1 and then closes this fragment, while the
 * cancel icon closes it with no result. newInstance stores the list and index in the arguments and
 * onCreate reads them back. onViewCreated then binds the views before building the grid, so the
 * adapter sees items and index already set.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import app.future.view.GridSpacingDecoration;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class AllCategoryFragment extends BaseFragment {
  @BindView(R.id.icon_cancel)
  public ImageView iconCancel;
  @BindView(R.id.rv_data)
  public RecyclerView rvData;

  public List<UiTabItem> items;
  public int index;

  /**
   * The list is cast to Serializable, so a list type that does not implement it fails here with a
   * ClassCastException.
   */
  public static AllCategoryFragment newInstance(List<UiTabItem> items,
      int selectedIndex) {
    AllCategoryFragment fragment = new AllCategoryFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("intent_param_1", selectedIndex);
    bundle.putSerializable("intent_param_2", (Serializable) items);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // getArguments is null if the fragment was not made through newInstance, and this line then
    // throws.
    index = bundle.getInt("intent_param_1");
    items = (List<UiTabItem>) bundle.getSerializable("intent_param_2");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come before initRV, because initRV uses rvData.
    ButterKnife.bind(this, view);
    initRV();
  }

  private void initRV() {
    rvData.setLayoutManager(new GridLayoutManager(getContext(), 4));
    rvData.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(12.0F), false));
    CategoryAdapter adapter = new CategoryAdapter(items);
    rvData.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes the same items list the adapter was built from, so this is the tapped
        // entry. The result bundle reuses the key "intent_param_1" for the item, not the index.
        bundle.putSerializable("intent_param_1", items.get(position));
        setFragmentResult(1, bundle);
        pop();
      }
    });
  }

  public class CategoryAdapter extends BaseQuickAdapter<UiTabItem, BaseViewHolder2> {

    public CategoryAdapter(List<UiTabItem> data) {
      super(R.layout.item_all_future_category_list, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, UiTabItem item) {
        helper.setText(R.id.category_name, item.getTitle());
        // The inner adapter reads the outer index. With index 2, the third cell is drawn in
        // color_3975f6 and every other cell in color_666666.
        int color = helper.getAdapterPosition() == index ? ResourceUtils.getColor2(R.color.color_3975f6) : ResourceUtils.getColor2(R.color.color_666666);
        helper.setTextColor(R.id.category_name, color);
    }
  }

  @OnClick(R.id.icon_cancel)
  public void onViewClicked() {
    pop();
  }

  @Override
  public int getLayoutId() {
    return R.layout.all_future_all_category_fragment;
  }
}
