/*
 * Row delegate for a filter list that claims the section whose field is "age". It shows that
 * section's first choice label as the date text. It routes taps on the date text and on the right
 * icon to a date picker listener, with index 1 for the text and 0 for the icon. Views are inflated
 * from the age-choose layout and held by the nested view holder.
 */
package app.filter.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.locale.filter.model.ChannelFilter.FilterGroup2.FilterSection;
import app.locale.filter.model.ChannelFilter.FilterGroup2.FilterSection.FilterChoice;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util3.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DatePickerClickListener;

public final class AgeFilterAdapter extends RecyclerBaseAdapter<List<? extends FilterSection>> {
    public Function0<Unit> onClearCallback;

    /**
     * TextUtils.equals accepts null, so a section with no field is simply not claimed here. The
     * position must be valid for the list, or get throws.
     */
    @Override
    public boolean isForViewType(List items,
                                 int position) {
        List<? extends FilterSection> filterOptions = (List<? extends FilterSection>) items;
        FilterSection filterSection = filterOptions.get(position);
        if (TextUtils.equals(filterSection.getField(), "age")) {
            return true;
        }
        return false;
    }

    /**
     * Listeners are set again on every bind, so a recycled holder never keeps listeners from an
     * earlier row.
     */
    @Override
    public void onBindViewHolder(List items,
                                 int position,
                                 RecyclerView.ViewHolder holder,
                                 List payloads) {
        List<? extends FilterSection> filterOptions = (List<? extends FilterSection>) items;
        FilterSection option = filterOptions.get(position);
        AgeViewHolder ageViewHolder = (AgeViewHolder) holder;
        List<FilterChoice> options = option.getOptions();
        if (options != null && !options.isEmpty()) {
            // Only the first choice's label is shown. If the list is null or empty, or the choice
            // or the label is null, the text keeps whatever it already held.
            FilterChoice filterChoice = options.get(0);
            if (filterChoice != null) {
                String label = filterChoice.getLabel();
                if (label != null) {
                    ageViewHolder.dateText.setText(label);
                }
            }
        }

        // The same adapter instance is passed to both listeners. Only the first argument tells an
        // icon tap (0) apart from a text tap (1).
        ageViewHolder.rightIcon.setOnClickListener(new DatePickerClickListener(0, this));
        ageViewHolder.dateText.setOnClickListener(new DatePickerClickListener(1, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_age_choose, parent, false);
        // The holder is built with the parent's context. The constructor looks up iv_right and
        // tv_date in the inflated layout.
        return new AgeViewHolder(Utils.getContextChecked(parent, "parent.context", itemView, "itemView"), itemView);
    }


    public static final class AgeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView rightIcon;
        public final TextView dateText;


        public AgeViewHolder(Context context, View itemView) {
            super(itemView);
            ImageView iv_right = itemView.findViewById(R$id.iv_right);
            rightIcon = iv_right;
            TextView tv_date = itemView.findViewById(R$id.tv_date);
            dateText = tv_date;
        }
    }
}
