/*
 * Orders NationCode objects by country name using a Collator for Locale.CHINA, so names follow
 * that locale's collation rules rather than raw character values.
 */
package app.auth.nationcode.ui;

import com.brimemex.future.marble.moudle.auth.model.bean.NationCode;
import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NationCodeComparator implements Comparator {

    public final NationCodeActivity activity;

    public NationCodeComparator(NationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        NationCode nationCode1 = (NationCode) first;
        NationCode nationCode2 = (NationCode) second;
        // A new Collator is fetched for every comparison; the two compare calls reduce its result
        // to exactly -1, 0 or 1.
        Collator collator = Collator.getInstance(Locale.CHINA);
        if (collator.compare(nationCode1.getCountryName(), nationCode2.getCountryName()) < 0) {
            return -1;
        } else if (collator.compare(nationCode1.getCountryName(), nationCode2.getCountryName()) > 0) {
            return 1;
        } else return 0;
    }

}
