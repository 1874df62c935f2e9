/*
 * Adds each incoming NationCode to the matching letter group in activity.groups as a side effect
 * and passes the code on unchanged.
 */
package app.auth.nationcode.ui;

import com.brimemex.future.marble.moudle.auth.model.bean.NationCode;
import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity;

import app.auth.nationcode.model.NationCodeGroup;
import app.util.StringUtils;

import io.reactivex.functions.Function;

public class NationCodeFilter implements Function<Object, Object> {

    public final NationCodeActivity activity;

    public NationCodeFilter(NationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object item) throws Exception {
        NationCode nationCode = (NationCode) item;
        String countryName = nationCode.getCountryName();
        // Only the first character is converted, so the country name must be non-empty; the
        // uppercased result must equal a group type exactly, the first match wins, and a code with
        // no match joins no group.
        String pinyin = StringUtils.toPinyin(String.valueOf(countryName.charAt(0)));
        for (NationCodeGroup group : activity.groups) {
            if (group.getType().equals(pinyin.toUpperCase())) {
                group.getValue().add(nationCode);
                break;
            }
        }
        return nationCode;
    }
}
