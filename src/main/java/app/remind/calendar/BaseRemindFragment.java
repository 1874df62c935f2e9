/*
 * Abstract base for reminder picker fragments. In onCreate it copies the "start_year", "end_year"
 * and "out_time" arguments into public fields and then calls the reload2 hook, so a subclass that
 * overrides reload2 can already read those values. configurePicker gives every WheelPicker the
 * same look, and each subclass supplies the picker entries through getItems.
 */
package app.remind.calendar;

import android.os.Bundle;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;

import app.base.fragment.BaseFragment;
import app.util.ResourceUtils;

import java.util.List;

public abstract class BaseRemindFragment extends BaseFragment {
    /**
     * Both stay 0 when the fragment has no arguments, and so does any key missing from the Bundle.
     */
    public int startYear, endYear;
    /**
     * Stays null when there are no arguments or no "out_time" array.
     */
    public String[] outTimes;

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    public void configurePicker(WheelPicker picker) {
        // Seven rows are visible. The spacing and indicator sizes below are given in dp and the
        // text size in sp, and each is converted to pixels for the current screen.
        picker.setVisibleItemCount(7);
        picker.setIndicatorColor(ResourceUtils.getColor2(R.color.color_F7F7F7));
        picker.setItemSpace(ResourceUtils.dpToPxInt(20.0F));
        picker.setIndicatorSize(ResourceUtils.dpToPxInt(1.0F));
        picker.setItemTextColor(ResourceUtils.getColor2(R.color.color_333333));
        // The int cast drops any fractional pixel, so for example 42.7 px becomes 42.
        picker.setItemTextSize((int) ResourceUtils.spToPx(16.0F));
    }

    public abstract List<String> getItems();

    public void reload2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so reload2 must cope with 0 years and
        // a null outTimes.
        if (getArguments() != null) {
            startYear = getArguments().getInt("start_year");
            endYear = getArguments().getInt("end_year");
            outTimes = getArguments().getStringArray("out_time");
        }
        // Runs after the fields are read, during onCreate and so before the fragment's view
        // exists.
        reload2();
    }
}
