/*
 * Row delegate for a filter list that claims the section whose field is "gender". Its row shows
 * two fixed slots, male and female. On bind it walks the section's choices and fills the matching
 * slot with the choice's icon, loaded by Glide, and its label. A selected choice restyles both
 * slots through the highlight methods. Taps on each slot's group go to a gender click listener,
 * given index 0 for male or 1 for female, this adapter, the holder and the section. The dialog
 * fragment is held in a public field so that code outside the row can reach it.
 */
package app.filter.dialog.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.brimemex.future.marble.R$id;

import app.allfuture.dialog.filter.AllFutureDialogFragment;
import app.locale.filter.model.ChannelFilter.FilterGroup2.FilterSection;
import app.locale.filter.model.ChannelFilter.FilterGroup2.FilterSection.FilterChoice;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import unnamed.GenderClickListener;

public final class GenderFilterAdapter extends RecyclerBaseAdapter<List<? extends FilterSection>> {
    public AllFutureDialogFragment allFutureDialog;

    public GenderFilterAdapter(AllFutureDialogFragment allFutureDialog) {
        this.allFutureDialog = allFutureDialog;
    }

    /**
     * Styles the male slot as chosen, with the selected colour on its border and label and a bold
     * label. It resets the female slot to the grey border, the 666666 text colour and the normal
     * typeface. highlightFemale mirrors this with the slots swapped.
     */
    public final void highlightMale(GenderViewHolder genderViewHolder) {
        genderViewHolder.boyImage.setBorderColor(ResourceUtils.getColor2(R.color.color_all_future_filter_selected));
        genderViewHolder.boyLabel.setTextColor(ResourceUtils.getColor2(R.color.color_all_future_filter_selected));
        genderViewHolder.boyLabel.setTypeface(Typeface.DEFAULT_BOLD);

        genderViewHolder.girlImage.setBorderColor(ResourceUtils.getColor2(R.color.color_E0E0E0));
        genderViewHolder.girlLabel.setTextColor(ResourceUtils.getColor2(R.color.color_666666));
        genderViewHolder.girlLabel.setTypeface(Typeface.DEFAULT);
    }

    public final void highlightFemale(GenderViewHolder genderViewHolder) {
        genderViewHolder.girlImage.setBorderColor(ResourceUtils.getColor2(R.color.color_all_future_filter_selected));
        genderViewHolder.girlLabel.setTextColor(ResourceUtils.getColor2(R.color.color_all_future_filter_selected));
        genderViewHolder.girlLabel.setTypeface(Typeface.DEFAULT_BOLD);

        genderViewHolder.boyImage.setBorderColor(ResourceUtils.getColor2(R.color.color_E0E0E0));
        genderViewHolder.boyLabel.setTextColor(ResourceUtils.getColor2(R.color.color_666666));
        genderViewHolder.boyLabel.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public boolean isForViewType(List items,
                                 int position) {
        List<? extends FilterSection> filterOptions = (List<? extends FilterSection>) items;
        FilterSection filterSection = filterOptions.get(position);
        if (TextUtils.equals(filterSection.getField(), "gender")) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(List items,
                                 int position,
                                 RecyclerView.ViewHolder holder,
                                 List payloads) {
        List<? extends FilterSection> filterOptions = (List<? extends FilterSection>) items;
        FilterSection option = filterOptions.get(position);
        GenderViewHolder genderViewHolder = (GenderViewHolder) holder;
        // A null options list leaves both slots as they were. The click listeners below are still
        // attached.
        List<FilterChoice> choiceInfo = option.getOptions();
        if (choiceInfo != null) {
            for (FilterChoice it : choiceInfo) {
                String option1 = it.getOption();
                // Choices without an option value are skipped.
                if (option1 == null) {
                    continue;
                }

                // The hash only narrows the case; equals then confirms it. So only the exact
                // strings "MALE" and "FEMALE" fill a slot, and any other option is ignored.
                switch (option1.hashCode()) {
                    case 2358797:
                        if (option1.equals("MALE")) {
                            ((RequestBuilder) Glide.with(genderViewHolder.context)
                                    .load(it.getIcon())
                                    .centerCrop())
                                    .into(genderViewHolder.boyImage);
                            genderViewHolder.boyLabel.setText(it.getLabel());
                            // Highlighting is applied only for a selected choice. If neither
                            // choice is selected, the styling from the layout or an earlier bind
                            // stays.
                            if (it.getSelected()) {
                                highlightMale(genderViewHolder);
                            }
                        }
                        break;
                    case 2070122316:
                        if (option1.equals("FEMALE")) {
                            ((RequestBuilder) Glide.with(genderViewHolder.context)
                                    .load(it.getIcon())
                                    .centerCrop())
                                    .into(genderViewHolder.girlImage);
                            genderViewHolder.girlLabel.setText(it.getLabel());
                            if (it.getSelected()) {
                                highlightFemale(genderViewHolder);
                            }
                        }
                        break;
                }
            }
        }
        // Index 0 marks the male group and index 1 the female group. Both listeners receive the
        // same holder and section, so a tap can restyle this row and update that section.
        genderViewHolder.boyGroup.setOnClickListener(
                new GenderClickListener(0, this, genderViewHolder, option)
        );

        genderViewHolder.girlGroup.setOnClickListener(
                new GenderClickListener(1, this, genderViewHolder, option)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_gender_choose, parent, false);

        return new GenderViewHolder(Utils.getContextChecked(parent, "parent.context", itemView, "itemView"), itemView);
    }

    /**
     * Caches the context for Glide and both slots' views, found once by id in the gender-choose
     * layout.
     */
    public static final class GenderViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ConstraintLayout boyGroup;
        public final TextView boyLabel;
        public final SelectableRoundedImageView boyImage;
        public final ConstraintLayout girlGroup;
        public final TextView girlLabel;
        public final SelectableRoundedImageView girlImage;

        public GenderViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ConstraintLayout boy_group = itemView.findViewById(R$id.boy_group);
            boyGroup = boy_group;
            TextView boy_label = itemView.findViewById(R$id.boy_label);
            boyLabel = boy_label;
            SelectableRoundedImageView boy_img_view = itemView.findViewById(R$id.boy_img_view);
            boyImage = boy_img_view;
            ConstraintLayout girl_group = itemView.findViewById(R$id.girl_group);
            girlGroup = girl_group;
            TextView girl_label = itemView.findViewById(R$id.girl_label);
            girlLabel = girl_label;
            SelectableRoundedImageView girl_img_view = itemView.findViewById(R$id.girl_img_view);
            girlImage = girl_img_view;
        }
    }
}
