/*
 * Fills KidsInfoFragment from a loaded ChildInfo. It stores gender and birthday on the page,
 * derives the year-month display value and selects the matching gender button. It then shows the
 * date and updates the confirm button.
 */
package app.account.safe;

import android.view.View;
import android.widget.TextView;

import com.brimemex.future.marble.R$id;

import java.util.List;

import app.user.bean.ChildInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.lifecycle.Observer;

public final class UserInfoObserver<T> implements Observer<T> {
    @Override
    public void onChanged(T o) {
        ChildInfo it = (ChildInfo) o;
        KidsInfoFragment target = this.page;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        target.gender = it.getGender();
        this.page.birthday = it.getBirthday();
        String birthday = this.page.birthday;
        List parts;
        if (birthday != null) {
            // A limit of 0 means no limit, so a 'YYYY-MM-DD' birthday splits into three parts and
            // gives 'YYYY年MM月'.
            parts = StringsKt.split(birthday, new String[]{"-"}, false, 0);
        } else {
            parts = null;
        }
        // With fewer than two parts, or a null birthday, ageValue keeps its previous value, and
        // that value is what the date row shows below.
        if (parts != null && parts.size() >= 2) {
            this.page.ageValue = (String) parts.get(0) + "年" + (String) parts.get(1) + "月";
        }

        String gender = this.page.gender;
        if (gender != null) {
            int hashCode = gender.hashCode();
            // The hash comparison only narrows the choice and equals confirms it, so only an exact
            // 'MALE' or 'FEMALE' selects a button. Any other value, or null, leaves the selection
            // unchanged.
            if (hashCode != 2358797) {
                if (hashCode == 2070122316 && gender.equals("FEMALE")) {
                    KidsInfoFragment.setGirlSelected(this.page);
                }
            } else if (gender.equals("MALE")) {
                KidsInfoFragment.setBoySelected(this.page);
            }
        }

        View ageItem = this.page._$_findCachedViewById(R$id.item_age_choose);
        Intrinsics.checkNotNullExpressionValue(ageItem, "item_age_choose");
        TextView dateView = (TextView)ageItem.findViewById(R$id.tv_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "item_age_choose.tv_date");
        dateView.setText(this.page.ageValue);
        KidsInfoFragment.updateConfirmButton(this.page);
    }

    public UserInfoObserver(KidsInfoFragment page) {
        this.page = page;
    }

    public final KidsInfoFragment page;
}
