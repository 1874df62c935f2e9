/*
 * Relays a city chosen in one of the pager's fragments to the owning CityPagerAdapter's
 * onCitySelected callback. The position tag selects the branch, and tags 0 and 1 both do the same
 * forwarding. The owner is stored as Object and cast on use, so it must be a CityPagerAdapter or
 * the cast fails.
 */
package app.city.search.pager;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.allfuture.common.paging.City;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CityPagerSelectListener implements CitySelectDialog.OnCitySelectListener {
    public final int position;
    public final Object owner;

    public CityPagerSelectListener(int position, Object owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog.OnCitySelectListener
    public final void onCitySelect(City city) {
        int i = this.position;
        if (i == 0) {
            // The callback is read at selection time, so replacing it on the adapter takes effect
            // for fragments that already exist.
            Function1<? super City, Unit> function1 = ((CityPagerAdapter) this.owner).onCitySelected;
            if (function1 != null) {
                // A null city fails this check before the callback runs, so the callback only ever
                // receives a non-null City.
                Intrinsics.checkNotNullExpressionValue(city, "it");
                function1.invoke(city);
            }
        } else if (i == 1) {
            Function1<? super City, Unit> function1 = ((CityPagerAdapter) this.owner).onCitySelected;
            if (function1 != null) {
                Intrinsics.checkNotNullExpressionValue(city, "it");
                function1.invoke(city);
            }
        } else {
            throw null;
        }
    }
}
