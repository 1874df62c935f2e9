/*
 * Shows a vertical list of strings, drawing the row whose position equals curIndex in a selected
 * style and every other row in a normal style. The highlight is carried by the view type:
 * getItemViewType returns 1 for curIndex, so moving the selection and notifying both affected rows
 * makes RecyclerView give each one a holder of the other style. Each style comes either from a
 * layout set in XML, which must contain a TextView with the SimpleIndexRecyclerView_text_id id, or
 * from a padded, centred TextView built in code from the colour and size attributes. Only the
 * built-in IndexAdapter can be attached.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.future.view.IndexClickListener;

import java.util.List;

//索引选择
public class SimpleIndexRecyclerView extends RecyclerView {

    public IndexAdapter indexAdapter;

    /**
     * Selected position, 0 by default, so the first row is highlighted until setCurIndex is
     * called.
     */
    public int curIndex;

    /**
     * Previous selection, kept so its row can be redrawn in the normal style.
     */
    public int preIndex;

    public int selectedLayoutId;
    public int normalLayoutId;
    public int selectedTextColor;
    public int normalTextColor;
    public int itemPadding;
    public int selectedTextSize;
    public int normalTextSize;

    public OnIndexSelectedListener indexSelectedListener;

    public List<String> data;


    public SimpleIndexRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.gartanex.future.marble.R.styleable.SimpleIndexRecyclerView);
        // Layout ids default to -1, and onCreateViewHolder only inflates when an id is above 0, so
        // a missing layout falls back to the TextView built in code.
        selectedLayoutId = typedArray.getResourceId(R.styleable.SimpleIndexRecyclerView_sirv_selectedLayout, -1);
        normalLayoutId = typedArray.getResourceId(R.styleable.SimpleIndexRecyclerView_sirv_normalLayout, -1);
        selectedTextColor = typedArray.getColor(R.styleable.SimpleIndexRecyclerView_sirv_selectedTextColor, Color.BLACK);
        normalTextColor = typedArray.getColor(R.styleable.SimpleIndexRecyclerView_sirv_normalTextColor, Color.GRAY);
        // The padding default is 10 raw pixels, not dp, and is applied above and below the text;
        // text sizes default to 14dp converted to pixels and are later applied with
        // COMPLEX_UNIT_PX.
        itemPadding = typedArray.getDimensionPixelOffset(R.styleable.SimpleIndexRecyclerView_sirv_itemPadding, 10);
        selectedTextSize = typedArray.getDimensionPixelOffset(R.styleable.SimpleIndexRecyclerView_sirv_selectedTextSize, ResourceUtils.dpToPxInt(14f));
        normalTextSize = typedArray.getDimensionPixelOffset(R.styleable.SimpleIndexRecyclerView_sirv_normalTextSize, ResourceUtils.dpToPxInt(14f));
        typedArray.recycle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
        indexAdapter = new IndexAdapter();
        setAdapter(indexAdapter);
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // Rejects any other adapter, because the view types, binding and selection state all live
        // in IndexAdapter.
        if (!(adapter instanceof IndexAdapter)) throw new IllegalArgumentException("can not setAdapter outside");
        super.setAdapter(adapter);
    }


    public void setCurIndex(int index) {
        // Repeating the current index does nothing. Otherwise both rows are notified: for
        // setCurIndex(5) after 2, preIndex becomes 2 and curIndex 5, then row 5 rebinds as type 1
        // and row 2 as type 0. The index is not range-checked here.
        if (this.curIndex == index) return;
        this.preIndex = this.curIndex;
        this.curIndex = index;
        this.indexAdapter.notifyItemChanged(this.curIndex);
        this.indexAdapter.notifyItemChanged(this.preIndex);
    }

    public void setData(List<String> data) {
        // The list is kept by reference and every row is redrawn; curIndex is not reset, so it can
        // point past the end of a shorter list.
        this.data = data;
        indexAdapter.notifyDataSetChanged();
    }

    public void setIndexSelectedListener(OnIndexSelectedListener indexSelectedListener) {
        this.indexSelectedListener = indexSelectedListener;
    }

    public interface OnIndexSelectedListener {

    }

    public static class IndexViewHolder extends ViewHolder {

        public TextView textView;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.SimpleIndexRecyclerView_text_id);
        }

        public IndexViewHolder(@NonNull View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }

    public class IndexAdapter extends Adapter {
        public final SimpleIndexRecyclerView recyclerView = SimpleIndexRecyclerView.this;

        @Override
        public int getItemCount() {
            // Null data is treated as an empty list.
            if (data == null) return 0;
            return data.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view;
            // Selected rows from an XML layout get full width and wrapped height, because the view
            // is inflated without a parent; normal inflated rows get no params here.
            if (viewType == 1 && selectedLayoutId > 0) {
                view = LayoutInflater.from(getContext()).inflate(selectedLayoutId, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new IndexViewHolder(view);
            }

            if (viewType == 0 && normalLayoutId > 0) {
                view = LayoutInflater.from(getContext()).inflate(normalLayoutId, null);
                return new IndexViewHolder(view);
            }

            // Fallback row: a full-width FrameLayout holding a centred TextView. It is styled once
            // by view type when created, so its colours do not change on rebind.
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(getContext());
            textView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, itemPadding, 0, itemPadding);
            textView.setGravity(Gravity.CENTER);
            if (viewType == 1) {
                textView.setTextColor(selectedTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                textView.setTextColor(normalTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
            frameLayout.addView(textView, layoutParams);
            return new IndexViewHolder(frameLayout, textView);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the row at curIndex is type 1, so each change of selection swaps the holder
            // style of that row.
            return position == curIndex ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
            // A new click listener is built on each bind, from this adapter and the bound
            // position.
            indexViewHolder.textView.setText(data.get(position));
            indexViewHolder.textView.setOnClickListener(new IndexClickListener(this, position));
        }


    }

}
