/*
 * Reacts to changes in two radio groups of an ActivityEditFragment and keeps its draft
 * ActivityItem, its modified flag and the visibility of related fields in step with the choice. Id
 * 0 moves the draft between online and offline, clearing the address and hiding its view when
 * going online and showing the view otherwise. Id 1 moves between free and paid: free sets the
 * price to 0 and hides the price input and unit, while paid shows them and keeps the draft price.
 * Every branch assigns modified from the draft's state, so each change replaces the flag's earlier
 * value.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import app.activity.publish.ActivityEditFragment;
import app.allfuture.comment.model.ActivityItem;

import kotlin.jvm.internal.Intrinsics;

public final class PriceModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    /** 0 handles the online/offline group, 1 the free/paid group. */
    public final int id;
    public final Object target;

    public PriceModeCheckListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.id) {
            case 0:
                // Any checked id other than option_online is treated as offline, including -1,
                // which RadioGroup passes when the check is cleared.
                if (checkedId == R.id.option_online) {
                    ActivityEditFragment activityEditFragment = (ActivityEditFragment) this.target;
                    ActivityItem activityItem = activityEditFragment.draft;
                    Intrinsics.checkNotNull(activityItem);
                    // Read before setOnline(true), so it is true only if the draft was offline;
                    // choosing online again for an online draft leaves modified false.
                    activityEditFragment.modified = !activityItem.isOnline();
                    ActivityItem activityItem2 = ((ActivityEditFragment) this.target).draft;
                    Intrinsics.checkNotNull(activityItem2);
                    // An online draft keeps no address, so the address is dropped before the
                    // online flag is set.
                    activityItem2.setAddress((String) null);
                    ActivityItem activityItem3 = ((ActivityEditFragment) this.target).draft;
                    Intrinsics.checkNotNull(activityItem3);
                    activityItem3.setOnline(true);
                    TextView textView = (TextView) ((ActivityEditFragment) this.target)._$_findCachedViewById(R$id.tv_address);
                    Intrinsics.checkNotNullExpressionValue(textView, "tv_address");
                    textView.setVisibility(View.GONE);
                    return;
                }
                ActivityEditFragment activityEditFragment2 = (ActivityEditFragment) this.target;
                ActivityItem activityItem4 = activityEditFragment2.draft;
                Intrinsics.checkNotNull(activityItem4);
                // Mirror of the online case: true only when the draft was online before this
                // change.
                activityEditFragment2.modified = activityItem4.isOnline();
                ActivityItem activityItem5 = ((ActivityEditFragment) this.target).draft;
                Intrinsics.checkNotNull(activityItem5);
                // An address cleared by an earlier online choice is not restored here; only its
                // view becomes visible again.
                activityItem5.setOnline(false);
                TextView textView2 = (TextView) ((ActivityEditFragment) this.target)._$_findCachedViewById(R$id.tv_address);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_address");
                textView2.setVisibility(View.VISIBLE);
                return;
            case 1:
                if (checkedId == R.id.option_free) {
                    ActivityItem activityItem6 = ((ActivityEditFragment) this.target).draft;
                    Intrinsics.checkNotNull(activityItem6);
                    // Saved before zeroing so modified can compare against the previous price,
                    // e.g. 25.0 gives modified true and 0.0 gives false.
                    double oldPrice = activityItem6.getPrice();
                    activityItem6.setPrice(0.0d);
                    EditText editText = (EditText) ((ActivityEditFragment) this.target)._$_findCachedViewById(R$id.et_price);
                    Intrinsics.checkNotNullExpressionValue(editText, "et_price");
                    // The price input and its unit label are hidden together here and shown
                    // together in the paid branch.
                    editText.setVisibility(View.GONE);
                    TextView textView3 = (TextView) ((ActivityEditFragment) this.target)._$_findCachedViewById(R$id.price_unit);
                    Intrinsics.checkNotNullExpressionValue(textView3, "price_unit");
                    textView3.setVisibility(View.GONE);
                    ActivityEditFragment activityEditFragment3 = (ActivityEditFragment) this.target;
                    ActivityItem activityItem7 = activityEditFragment3.draft;
                    Intrinsics.checkNotNull(activityItem7);
                    activityEditFragment3.modified = oldPrice > 0;
                    return;
                }
                // Choosing paid keeps whatever price the draft holds; nothing is read from
                // et_price in this branch.
                EditText editText2 = (EditText) ((ActivityEditFragment) this.target)._$_findCachedViewById(R$id.et_price);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_price");
                editText2.setVisibility(View.VISIBLE);
                TextView textView4 = (TextView) ((ActivityEditFragment) this.target)._$_findCachedViewById(R$id.price_unit);
                Intrinsics.checkNotNullExpressionValue(textView4, "price_unit");
                textView4.setVisibility(View.VISIBLE);
                ActivityEditFragment activityEditFragment4 = (ActivityEditFragment) this.target;
                ActivityItem activityItem8 = activityEditFragment4.draft;
                Intrinsics.checkNotNull(activityItem8);
                // Here modified reflects the price already in the draft rather than a change: a
                // 0.0 left over from free gives false, while 12.5 gives true.
                activityEditFragment4.modified = activityItem8.getPrice() != 0.0d;
                return;
            default:
                // Ids other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
