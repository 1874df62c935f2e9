/*
 * List adapter that binds OptionWrapper items to an option row. It sets the row's selected state,
 * shows or hides a calendar icon, and writes the label in a color that follows selection.
 */
package app.plan.option.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import app.plan.hobby.model.OptionWrapper;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public final class OptionAdapter extends BaseQuickAdapter {
    public OptionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder2 holder, Object optionWrapper) {
        // Items are cast to OptionWrapper, so any other item type throws ClassCastException.
        OptionWrapper option = (OptionWrapper) optionWrapper;
        ViewGroup constraintLayout = (ConstraintLayout) holder.getView(R.id.cl_item);
        // One flag drives both the background selection and the text color. It stays false for a
        // null item, so a null item renders as unselected.
        boolean selected = false;
        if (constraintLayout != null) {
            if (option != null) {
                selected = option.getSelected();
            }
            constraintLayout.setSelected(selected);
        }
        ImageView imageView = (ImageView) holder.getView(R.id.iv_option);
        // The icon shows only for type 0 options whose id is 3. A null id, another id or another
        // type hides it.
        if (option != null && option.getType() == 0) {
            Long id = option.getId();
            if (id != null && id.longValue() == 3) {
                if (imageView != null) {
                    AppUtils2.setVisibleOrGone(imageView, true);
                }
                if (imageView != null) {
                    // Selected rows use the white calendar drawable and unselected rows the normal
                    // one, so the icon contrasts with the selected background.
                    imageView.setImageResource(option.getSelected() ? R.drawable.future_plan_calendar_white : R.drawable.future_plan_calendar);
                }
            } else if (imageView != null) {
                AppUtils2.setVisibleOrGone(imageView, false);
            }
        } else if (imageView != null) {
            AppUtils2.setVisibleOrGone(imageView, false);
        }
        TextView textView = (TextView) holder.getView(R.id.tv_option);
        if (textView != null) {
            textView.setText(option != null ? option.getLabel() : null);
            if (option != null) {
                selected = option.getSelected();
            }
            // Selected rows get white text and others color_333333. A null option falls back to
            // unselected styling with no label.
            textView.setTextColor(ResourceUtils.getColor2(selected ? R.color.white : R.color.color_333333));
        }
    }
}
